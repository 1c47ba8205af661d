/*
 * Groups story tiles under a title, audio and image; updateProgress forwards one AppProgress to
 * every tile, after which isComplete combines the tiles' cached flags.
 */
package com.torsarex.storytime.models.theme;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.AudioResource;
import com.torsarex.storytime.models.common.DrawableResource;

public class Theme implements ProgressUpdating {
    private String[] storyIds;
    private String title;
    private AudioResource audio;
    private DrawableResource image;
    private StoryLayoutElement[] stories;

    public String getTitle() {
        return title;
    }

    public AudioResource getAudio() {
        return audio;
    }

    public DrawableResource getImage() {
        return image;
    }

    public StoryLayoutElement[] getStories() {
        return stories;
    }

    @Override
    public void updateProgress(AppProgress appProgress) {
        // Each tile looks up its own story id, so the theme passes the same AppProgress on
        // unchanged.
        for (StoryLayoutElement storyLayoutElement : this.getStories()) {
            storyLayoutElement.updateProgress(appProgress);
        }
    }

    public boolean isComplete() {
        // Starts true so the AND gives true for an empty stories array; tiles flagged true, false,
        // true give false.
        boolean complete = true;

        for (StoryLayoutElement storyLayoutElement : this.getStories()) {
            complete &= storyLayoutElement.isComplete();
        }

        return complete;
    }
}
