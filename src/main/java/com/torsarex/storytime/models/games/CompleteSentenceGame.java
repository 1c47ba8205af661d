package com.torsarex.storytime.models.games;

import com.torsarex.storytime.models.common.AudioResource;

/**
 * The complete-the-sentence game: the sentence is shown with a blank where the word stands, so
 * the sentence must contain the word.
 */
public class CompleteSentenceGame {
    private String title;
    private String word;
    private String sentence;
    private AudioResource audio;

    public String getTitle() {
        return title;
    }

    public String getWord() {
        return word;
    }

    public String getSentence() {
        return sentence;
    }

    public AudioResource getAudio() {
        return audio;
    }
}
