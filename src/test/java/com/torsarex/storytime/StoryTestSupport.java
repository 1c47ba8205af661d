package com.torsarex.storytime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.story.Story;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.JSONUtility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the story screens' tests share, on the greetings story: saved progress, its landing, the
 * sounds played, taps, the screens opened, and what the screens show.
 */
public final class StoryTestSupport {

    public static final String STORY = "story_greetings";

    private static final List<ShadowMediaPlayer> sPlayers = new ArrayList<>();

    private StoryTestSupport() {
    }

    /** TestSupport.resetApp, then records every sound played from here on. */
    public static void resetApp() {
        TestSupport.resetApp();
        sPlayers.clear();
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> sPlayers.add(shadow));
    }

    /** Saves the story with its first `done` stages complete. */
    public static void saveStagesDone(int done) {
        Story story = JSONUtility.loadFromJSON(RuntimeEnvironment.getApplication(), STORY, Story.class);
        StoryProgress progress = story.getProgress();
        progress.setReadToMeComplete(done > 0);
        progress.setReadToMeAgainComplete(done > 1);
        progress.setReadItMyselfComplete(done > 2);
        progress.setQuestionsComplete(done > 3);
        progress.setGamesComplete(done > 4);
        AppProgressManager.getInstance().saveStoryProgress(RuntimeEnvironment.getApplication(), story);
    }

    public static ActivityController<StoryLandingActivity> landing() {
        return TestSupport.launch(StoryLandingActivity.class,
                StoryLandingActivity.newIntent(RuntimeEnvironment.getApplication(), STORY));
    }

    /** Whether the landing, covered by a stage screen and shown again now, stars the stage; it is covered again after. */
    public static boolean starredOnReturn(ActivityController<StoryLandingActivity> landing, int stage) {
        landing.restart().start().resume();
        boolean starred = starred(landing.get(), stage);
        landing.pause().stop();
        return starred;
    }

    /** Whether the landing on screen stars the stage. */
    public static boolean starred(StoryLandingActivity landing, int stage) {
        return landing.findViewById(stage).findViewById(R.id.starred_button_star).getVisibility() == View.VISIBLE;
    }

    /** The raw names of the sounds played since the last call, in order. */
    public static List<String> sounds() {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : sPlayers) {
            names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(player.getSourceResId()));
        }
        sPlayers.clear();
        return names;
    }

    /** Lets the sound playing now finish. */
    public static void finishSound() {
        ShadowLooper.idleMainLooper(TestSupport.SOUND_MILLIS + 1, TimeUnit.MILLISECONDS);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class name of the screen started last. */
    public static String startedScreen(Activity activity) {
        return TestSupport.started(activity).getComponent().getClassName();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Button key(Activity activity, char letter) {
        ArrayList<View> keys = new ArrayList<>();
        activity.findViewById(R.id.keyboard_view_keyboard).findViewsWithText(keys, String.valueOf(letter),
                View.FIND_VIEWS_WITH_TEXT);
        return (Button) keys.get(0);
    }

    /** Taps each letter's key in turn, letting the letter's sound and the verdict's sound finish. */
    public static void type(Activity activity, String letters) {
        for (char letter : letters.toCharArray()) {
            key(activity, letter).performClick();
            finishSound();
            finishSound();
        }
    }

    /** The text of the view with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource the image view with that id shows. */
    public static int picture(Activity activity, int id) {
        return picture(activity.getWindow().getDecorView(), id);
    }

    public static int picture(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
