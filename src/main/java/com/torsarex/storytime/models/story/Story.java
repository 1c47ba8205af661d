/*
 * Holds one story's content, read through getters: its intro pages, read-to-me pages, games and
 * questions. It also holds a progress record, which stays null until updateProgress fetches the
 * entry for this story's id from an AppProgress.
 */
package com.torsarex.storytime.models.story;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.games.Games;
import com.torsarex.storytime.models.questions.Questions;
import com.torsarex.storytime.models.readtome.ReadToMePage;

/**
 * One instance of this class represents one story of a package.
 */

public class Story implements ProgressUpdating {

    private String id;
    private String name;

    private StoryIntroPage[] introPages;
    private ReadToMePage[] readToMePages;
    private Games games;
    private Questions questions;

    /**
     * Only updateProgress sets this, so getProgress returns null before the first call.
     */
    private StoryProgress progress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public StoryIntroPage[] getIntroPages() {
        return introPages;
    }

    public ReadToMePage[] getReadToMePages() {
        return readToMePages;
    }

    public Games getGames() {
        return games;
    }

    public Questions getQuestions() {
        return questions;
    }

    @Override
    public void updateProgress(AppProgress appProgress) {
        // Replaces the previous record on every call, so calling again after AppProgress changes
        // refreshes what getProgress returns.
        this.progress = appProgress.getStoryProgress(this.id);
    }

    public StoryProgress getProgress() {
        return progress;
    }
}
