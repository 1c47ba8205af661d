/*
 * Base of every screen that works on one story. onCreate reads the story file name from the
 * "storyFileName" extra and loads the story from the asset of that name, with saved progress
 * applied. Subclasses read mStory after calling super.onCreate, and may call loadStoryFromJSON
 * again to pick up progress saved by other screens.
 */
package com.torsarex.storytime.activities.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torsarex.storytime.models.story.Story;
import com.torsarex.storytime.utilities.JSONUtility;

public abstract class BaseStoryActivity extends AppCompatActivity {

    /**
     * Name of the story asset without its ".json" ending; subclasses pass it on to the screens they
     * open.
     */
    protected String mStoryFileName;

    /**
     * The story with its progress; replaced by each call of loadStoryFromJSON.
     */
    protected Story mStory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStoryFileName = getIntent().getStringExtra("storyFileName");
        loadStoryFromJSON();
    }

    protected void loadStoryFromJSON() {
        // Story implements ProgressUpdating, so the saved progress is merged in while loading.
        mStory = JSONUtility.loadFromJSON(this, mStoryFileName, Story.class);
    }
}
