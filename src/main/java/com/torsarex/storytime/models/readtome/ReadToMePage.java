package com.torsarex.storytime.models.readtome;

import com.torsarex.storytime.models.common.AudioResource;
import com.torsarex.storytime.models.common.DrawableResource;

/**
 * One page of a story's read-to-me pages. Type "PrefaceAudioHighlightScreen" makes a preface page
 * (title, narrator, illustrator); other pages show text on a background. The timestamps give the
 * times, in seconds of the page audio, at which each word is highlighted.
 */
public class ReadToMePage {
    private String type;
    private String title;
    private String narrator;
    private String illustrator;
    private String text;
    private AudioResource audio;
    private DrawableResource background;
    private double[] timestamps;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNarrator() {
        return narrator;
    }

    public String getIllustrator() {
        return illustrator;
    }

    public String getText() {
        return text;
    }

    public AudioResource getAudio() {
        return audio;
    }

    public DrawableResource getBackground() {
        return background;
    }

    public double[] getTimestamps() {
        return timestamps;
    }
}
