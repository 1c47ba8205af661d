package com.torsarex.storytime.models.landscape;

import com.torsarex.storytime.interfaces.ProgressUpdating;
import com.torsarex.storytime.models.common.AppProgress;
import com.torsarex.storytime.models.common.DrawableResource;
import com.torsarex.storytime.models.common.PercentLayoutDimensions;

/**
 * A theme tile on a landscape page. destinationFileName names both the theme's sound and its
 * JSON file; the tile is complete when every story it lists is complete.
 */
public class ThemeLayoutElement implements ProgressUpdating {
    private int index;
    private String title;
    private DrawableResource image;
    private String destinationFileName;
    private PercentLayoutDimensions dimensions;
    private String[] storyIds;
    private boolean complete;

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public DrawableResource getImage() {
        return image;
    }

    public String getDestinationFileName() {
        return destinationFileName;
    }

    public PercentLayoutDimensions getDimensions() {
        return dimensions;
    }

    @Override
    public void updateProgress(AppProgress appProgress) {
        // Starts true so that a tile with no stories counts as complete; one incomplete story
        // makes it false.
        boolean complete = true;
        for (String storyId : this.storyIds) {
            complete &= appProgress.getStoryProgress(storyId).isComplete();
        }
        this.complete = complete;
    }

    public boolean isComplete() {
        return this.complete;
    }
}
