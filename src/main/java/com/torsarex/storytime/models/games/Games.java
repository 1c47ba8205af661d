package com.torsarex.storytime.models.games;

/**
 * The games of one story: the spelling game and the complete-the-sentence game.
 */
public class Games {
    private SpellingGame spelling;
    private CompleteSentenceGame completeSentence;

    public SpellingGame getSpelling() {
        return spelling;
    }

    public CompleteSentenceGame getCompleteSentence() {
        return completeSentence;
    }
}
