package com.torsarex.storytime.models.questions;

import com.torsarex.storytime.models.common.AudioResource;
import com.torsarex.storytime.models.common.DrawableResource;

/**
 * A question answered aloud while a timer runs: its text, picture and sound.
 */
public class TimedQuestion {
    private String text;
    private DrawableResource background;
    private AudioResource audio;

    public String getText() {
        return text;
    }

    public DrawableResource getBackground() {
        return background;
    }

    public AudioResource getAudio() {
        return audio;
    }
}
