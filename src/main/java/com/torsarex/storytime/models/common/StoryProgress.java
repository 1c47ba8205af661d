/*
 * Tracks five completion flags for one story, one for each activity. Each flag starts false, and
 * only its own setter changes it. isComplete combines all five flags, so a story is complete only
 * when every activity has been marked done.
 */
package com.torsarex.storytime.models.common;

public class StoryProgress {
    private boolean readToMeComplete;
    private boolean readToMeAgainComplete;
    private boolean readItMyselfComplete;
    private boolean questionsComplete;
    private boolean gamesComplete;

    public boolean isReadToMeComplete() {
        return readToMeComplete;
    }

    public void setReadToMeComplete(boolean readToMeComplete) {
        this.readToMeComplete = readToMeComplete;
    }

    public boolean isReadToMeAgainComplete() {
        return readToMeAgainComplete;
    }

    public void setReadToMeAgainComplete(boolean readToMeAgainComplete) {
        this.readToMeAgainComplete = readToMeAgainComplete;
    }

    public boolean isReadItMyselfComplete() {
        return readItMyselfComplete;
    }

    public void setReadItMyselfComplete(boolean readItMyselfComplete) {
        this.readItMyselfComplete = readItMyselfComplete;
    }

    public boolean isQuestionsComplete() {
        return questionsComplete;
    }

    public void setQuestionsComplete(boolean questionsComplete) {
        this.questionsComplete = questionsComplete;
    }

    public boolean isGamesComplete() {
        return gamesComplete;
    }

    public void setGamesComplete(boolean gamesComplete) {
        this.gamesComplete = gamesComplete;
    }

    /**
     * Returns true only when all five flags are true; a single unfinished activity makes it false,
     * as with a new StoryProgress.
     */
    public boolean isComplete() {
        return isReadToMeComplete() && isReadToMeAgainComplete() && isReadItMyselfComplete() && isQuestionsComplete() && isGamesComplete();
    }
}
