package com.torsarex.storytime.models.questions;

/**
 * The questions of one story: the multiple-choice ones come first, then the timed ones.
 */
public class Questions {
    private MultipleChoiceQuestion[] multipleChoice;
    private TimedQuestion[] timed;

    public MultipleChoiceQuestion[] getMultipleChoice() {
        return multipleChoice;
    }

    public TimedQuestion[] getTimed() {
        return timed;
    }
}
