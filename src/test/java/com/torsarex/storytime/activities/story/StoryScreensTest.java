/*
 * Robolectric tests of the story intro and story landing for one story. The intro pages play their
 * audio and the last page's next opens the landing for the story file. On the landing, stages
 * encodes the five stage buttons as a string of '-', '*' and 'o'. The tests save a number of
 * stages done, build a new landing, and check that string together with Bobo's picture and the
 * spoken prompt. assertOpens checks both the started screen and its clear-top flag.
 */
package com.torsarex.storytime.activities.story;

import static com.torsarex.storytime.StoryTestSupport.*;
import static com.torsarex.storytime.TestSupport.show;
import static com.torsarex.storytime.TestSupport.started;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torsarex.storytime.R;
import com.torsarex.storytime.StoryTestSupport;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.torsarex.storytime.activities.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** J15, J16: the story intro and the story landing; the landing's stage gating, Bobo and prompt. */
@RunWith(RobolectricTestRunner.class)
public class StoryScreensTest {

    /**
     * The order here is the order of the characters in the string that stages returns.
     */
    private static final int[] STAGES = {R.id.story_landing_read_to_me, R.id.story_landing_read_to_me_again,
            R.id.story_landing_read_it_myself, R.id.story_landing_questions, R.id.story_landing_games};
    private static final String FIRST = "Bobo is going to visit his friend Amina.";
    private static final String SECOND = "Listen to how they greet each other and ask for things kindly.";

    @Before
    public void setUp() {
        StoryTestSupport.resetApp();
    }

    @Test
    public void introPagesPlayTheirAudioAndTheLastNextOpensTheStoryLanding() {
        StoryIntroActivity activity = show(StoryIntroActivity.newIntent(app(), STORY));
        assertEquals(FIRST, text(activity, R.id.story_intro_text_view));
        // On the first intro page the previous button is invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.story_intro_previous_button).getVisibility());

        tap(activity, R.id.story_intro_next_button);
        assertEquals(SECOND, text(activity, R.id.story_intro_text_view));
        tap(activity, R.id.story_intro_previous_button);
        assertEquals(FIRST, text(activity, R.id.story_intro_text_view));
        tap(activity, R.id.story_intro_next_button);
        // A page plays its clip each time it shows, including when the user comes back to it.
        assertEquals(Arrays.asList("story_greetings_intro_1", "story_greetings_intro_2", "story_greetings_intro_1",
                "story_greetings_intro_2"), sounds());
        // The intro has two pages, so next on the second one is the first tap that starts a
        // screen.
        assertNull(started(activity));

        tap(activity, R.id.story_intro_next_button);
        Intent landing = started(activity);
        assertEquals(StoryLandingActivity.class.getName(), landing.getComponent().getClassName());
        // The landing is told which story file to use through the storyFileName extra.
        assertEquals("story_greetings", landing.getStringExtra("storyFileName"));
    }

    /** For each stage: "-" hidden, "*" starred, "o" shown without a star. */
    private static String stages(Activity activity) {
        StringBuilder shown = new StringBuilder();
        for (int id : STAGES) {
            View button = activity.findViewById(id);
            // Hidden takes precedence: a hidden button gives '-' whatever its star shows.
            shown.append(button.getVisibility() != View.VISIBLE ? '-'
                    : button.findViewById(R.id.starred_button_star).getVisibility() == View.VISIBLE ? '*' : 'o');
        }
        return shown.toString();
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Both home and back open their target with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void landingOffersTheReadingStagesOfANewStoryAndLeadsHomeAndBack() {
        StoryLandingActivity activity = StoryTestSupport.landing().get();

        // A new story offers only the three reading stages, none starred.
        assertEquals("ooo--", stages(activity));
        assertEquals(R.drawable.torsarex_bobo_encouragepoint, picture(activity, R.id.story_landing_bobo_image_view));
        assertEquals(Collections.singletonList("bobo_ready_begin"), sounds());
        tap(activity, R.id.story_landing_home_button);
        assertOpens(LandscapeActivity.class, activity);
        // Back from the landing opens the theme, again with clear-top.
        activity.onBackPressed();
        assertOpens(ThemeActivity.class, activity);
    }

    @Test
    public void landingStagesBoboAndPromptFollowTheProgress() {
        // Index 0 is unused because the loop starts at 1. For example, done = 3 gives "***oo": the
        // readings are starred and questions and games both show, with Bobo celebrating and the
        // questions prompt.
        String[] shown = {null, "*oo--", "**o--", "***oo", "****o", "*****"};
        int[] bobo = {0, R.drawable.torsarex_bobo_encouragepoint, R.drawable.torsarex_bobo_encouragepoint,
                R.drawable.torsarex_bobo_celebrating, R.drawable.torsarex_bobo_celebrating,
                R.drawable.torsarex_bobo_graduating};
        String[] prompts = {null, "bobo_read_to_me_again_intro", "bobo_read_myself_intro", "bobo_questions_intro",
                "bobo_games_intro", "bobo_congratulations"};
        for (int done = 1; done <= 5; done++) {
            // Each pass saves that many stages done and builds a fresh landing, so the screens do
            // not carry state between passes.
            StoryTestSupport.saveStagesDone(done);
            StoryLandingActivity activity = StoryTestSupport.landing().get();

            assertEquals("stages done: " + done, shown[done], stages(activity));
            assertEquals("stages done: " + done, bobo[done], picture(activity, R.id.story_landing_bobo_image_view));
            assertEquals(Collections.singletonList(prompts[done]), sounds());
        }
    }
}
