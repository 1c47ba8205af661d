package com.torsarex.storytime.models.questions;

import com.torsarex.storytime.models.common.DrawableResource;

/**
 * One answer of a multiple-choice question: its text, its picture and whether it is right.
 */
public class MultipleChoiceAnswer {
    private String text;
    private DrawableResource image;
    private boolean correct;

    public String getText() {
        return text;
    }

    public DrawableResource getImage() {
        return image;
    }

    public boolean isCorrect() {
        return correct;
    }
}
