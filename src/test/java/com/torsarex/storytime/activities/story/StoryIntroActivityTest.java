package com.torsarex.storytime.activities.story;

import static com.torsarex.storytime.StoryTestSupport.sounds;
import static com.torsarex.storytime.StoryTestSupport.started;
import static com.torsarex.storytime.StoryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** J15: the story intro's pages, previous and next, and the way on to the story landing. */
@RunWith(RobolectricTestRunner.class)
public class StoryIntroActivityTest {

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
    }

    @Test
    public void pagesPlayTheirAudioAndTheLastNextOpensTheStoryLanding() {
        Intent intent = StoryIntroActivity.newIntent(RuntimeEnvironment.getApplication(), "story_greetings");
        StoryIntroActivity activity = Robolectric.buildActivity(StoryIntroActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.story_intro_text_view);
        View previous = activity.findViewById(R.id.story_intro_previous_button);

        assertEquals("Bobo is going to visit his friend Amina.", text.getText().toString());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(Collections.singletonList("story_greetings_intro_1"), sounds());

        tap(activity, R.id.story_intro_next_button);
        assertEquals("Listen to how they greet each other and ask for things kindly.", text.getText().toString());
        assertEquals(View.VISIBLE, previous.getVisibility());
        tap(activity, R.id.story_intro_previous_button);
        assertEquals("Bobo is going to visit his friend Amina.", text.getText().toString());
        tap(activity, R.id.story_intro_next_button);
        assertEquals(Arrays.asList("story_greetings_intro_2", "story_greetings_intro_1", "story_greetings_intro_2"),
                sounds());
        assertNull(started(activity));

        tap(activity, R.id.story_intro_next_button);
        Intent landing = started(activity);
        assertEquals(StoryLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("story_greetings", landing.getStringExtra("storyFileName"));
    }
}
