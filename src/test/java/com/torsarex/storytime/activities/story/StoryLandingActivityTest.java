package com.torsarex.storytime.activities.story;

import static com.torsarex.storytime.StoryTestSupport.sounds;
import static com.torsarex.storytime.StoryTestSupport.started;
import static com.torsarex.storytime.StoryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.torsarex.storytime.activities.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J16: the story landing's stages, stars, Bobo and prompt, home and back; its gating rules. */
@RunWith(RobolectricTestRunner.class)
public class StoryLandingActivityTest {

    private static final int[] STAGES = {R.id.story_landing_read_to_me, R.id.story_landing_read_to_me_again,
            R.id.story_landing_read_it_myself, R.id.story_landing_questions, R.id.story_landing_games};

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
    }

    private static StoryLandingActivity startLanding() {
        return StoryTestSupport.landing().get();
    }

    /** For each stage: "-" hidden, "*" starred, "o" shown without a star. */
    private static String stages(StoryLandingActivity activity) {
        StringBuilder shown = new StringBuilder();
        for (int id : STAGES) {
            View button = activity.findViewById(id);
            shown.append(button.getVisibility() != View.VISIBLE ? '-'
                    : button.findViewById(R.id.starred_button_star).getVisibility() == View.VISIBLE ? '*' : 'o');
        }
        return shown.toString();
    }

    private static int bobo(StoryLandingActivity activity) {
        ImageView image = activity.findViewById(R.id.story_landing_bobo_image_view);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newStoryOffersTheReadingStagesAndLeadsHomeAndBack() {
        StoryLandingActivity activity = startLanding();

        assertEquals("ooo--", stages(activity));
        assertEquals(R.drawable.torsarex_bobo_encouragepoint, bobo(activity));
        assertEquals(Collections.singletonList("bobo_ready_begin"), sounds());

        tap(activity, R.id.story_landing_home_button);
        Intent home = started(activity);
        assertEquals(LandscapeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        activity.onBackPressed();
        Intent back = started(activity);
        assertEquals(ThemeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void stagesBoboAndPromptFollowTheProgress() {
        String[] shown = {null, "*oo--", "**o--", "***oo", "****o", "*****"};
        int[] images = {0, R.drawable.torsarex_bobo_encouragepoint,
                R.drawable.torsarex_bobo_encouragepoint, R.drawable.torsarex_bobo_celebrating,
                R.drawable.torsarex_bobo_celebrating, R.drawable.torsarex_bobo_graduating};
        String[] prompts = {null, "bobo_read_to_me_again_intro", "bobo_read_myself_intro",
                "bobo_questions_intro", "bobo_games_intro", "bobo_congratulations"};
        for (int done = 1; done <= 5; done++) {
            StoryTestSupport.saveStagesDone(done);
            StoryLandingActivity activity = startLanding();

            assertEquals("stages done: " + done, shown[done], stages(activity));
            assertEquals("stages done: " + done, images[done], bobo(activity));
            assertEquals(Collections.singletonList(prompts[done]), sounds());
        }
    }
}
