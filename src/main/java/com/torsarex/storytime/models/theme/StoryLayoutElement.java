/*
 * Describes one story's tile in a theme layout, with its title, destination file name and percent
 * dimensions. It also caches whether that story is complete, read from AppProgress with storyId.
 */
package com.torsarex.storytime.models.theme;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.PercentLayoutDimensions;

public class StoryLayoutElement implements ProgressUpdating {
    private String title;
    private String destinationFileName;
    private PercentLayoutDimensions dimensions;

    private String storyId;
    /**
     * Stays false until updateProgress runs; isComplete returns this cached flag rather than
     * asking AppProgress again.
     */
    private boolean complete;

    public String getTitle() {
        return title;
    }

    public PercentLayoutDimensions getDimensions() {
        return dimensions;
    }

    public String getDestinationFileName() {
        return destinationFileName;
    }

    @Override
    public void updateProgress(AppProgress appProgress) {
        this.complete = appProgress.getStoryProgress(this.storyId).isComplete();
    }

    public boolean isComplete() {
        return this.complete;
    }
}
