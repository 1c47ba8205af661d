package com.torsarex.storytime.models.games;

import com.torsarex.storytime.models.common.AudioResource;

/**
 * One word of the spelling game with the sound that reads it.
 */
public class SpellingGameWord {
    private String word;
    private AudioResource audio;

    public String getWord() {
        return word;
    }

    public AudioResource getAudio() {
        return audio;
    }
}
