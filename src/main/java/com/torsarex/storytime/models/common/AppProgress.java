/*
 * Keeps a StoryProgress for each story id in the english map. Lookups fall back to a new default
 * object, and updates replace the whole entry.
 */
package com.torsarex.storytime.models.common;

import com.torsarex.storytime.models.story.Story;

import java.util.HashMap;
import java.util.Map;

public class AppProgress {
    public Map<String, StoryProgress> english = new HashMap<>();

    /**
     * The fallback object is not put in the map, so changes to it are lost unless
     * updateStoryProgress is called afterwards.
     */
    public StoryProgress getStoryProgress(String storyId) {
        if (english.get(storyId) != null) {
            return english.get(storyId);
        } else {
            return new StoryProgress();
        }
    }

    public void updateStoryProgress(Story story) {
        english.put(story.getId(), story.getProgress());
    }
}
