package com.torsarex.storytime.models.games;

import com.torsarex.storytime.models.common.AudioResource;
import com.torsarex.storytime.models.common.DrawableResource;

/**
 * One letter of the tracing game: a picture, the letter shape to trace and its sound.
 */
public class LetterInfo {
    private DrawableResource image;
    private DrawableResource letter;
    private AudioResource audio;

    public DrawableResource getImage() {
        return image;
    }

    public DrawableResource getLetter() {
        return letter;
    }

    public AudioResource getAudio() {
        return audio;
    }
}
