package com.torsarex.storytime.models.games;

/**
 * The spelling game: the readout words are read out first, then each exercise word is spelled.
 */
public class SpellingGame {
    private String title;
    private SpellingGameWord[] readouts;
    private SpellingGameWord[] exercises;

    public String getTitle() {
        return title;
    }

    public SpellingGameWord[] getReadouts() {
        return readouts;
    }

    public SpellingGameWord[] getExercises() {
        return exercises;
    }
}
