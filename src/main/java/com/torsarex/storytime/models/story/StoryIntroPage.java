package com.torsarex.storytime.models.story;

import com.torsarex.storytime.models.common.AudioResource;

/**
 * One instance of this class represents one intro page of a story, with its text and audio.
 */

public class StoryIntroPage {
    /**
     * Text shown on the intro page; its audio is kept alongside in the audio field.
     */
    private String text;
    private AudioResource audio;

    public String getText() {
        return text;
    }

    public AudioResource getAudio() {
        return audio;
    }
}
