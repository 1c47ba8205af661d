package com.torsarex.storytime.models.questions;

import com.torsarex.storytime.models.common.AudioResource;

/**
 * A question with picture answers, of which the one marked correct is right.
 */
public class MultipleChoiceQuestion {
    private String text;
    private AudioResource audio;
    private MultipleChoiceAnswer[] answers;

    public String getText() {
        return text;
    }

    public AudioResource getAudio() {
        return audio;
    }

    public MultipleChoiceAnswer[] getAnswers() {
        return answers;
    }
}
