package com.torsarex.storytime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.models.common.StoryProgress;
import com.torsarex.storytime.models.story.Story;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.JSONUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the story screens' tests share: saved progress, the story landing, the sounds the screens
 * play (in order, by resource name), letting a sound finish, tapping a view, and opening the screen
 * another screen started.
 */
public final class StoryTestSupport {

    private static final List<ShadowMediaPlayer> sPlayers = new ArrayList<>();

    private StoryTestSupport() {
    }

    /** TestSupport.resetApp, then records every sound played from here on. */
    public static void resetApp() {
        TestSupport.resetApp();
        sPlayers.clear();
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> sPlayers.add(shadow));
    }

    /** Saves the greetings story with its first `done` stages complete, as the stage screens do. */
    public static void saveStagesDone(int done) {
        Story story = JSONUtility.loadFromJSON(RuntimeEnvironment.getApplication(), "story_greetings", Story.class);
        StoryProgress progress = story.getProgress();
        progress.setReadToMeComplete(done > 0);
        progress.setReadToMeAgainComplete(done > 1);
        progress.setReadItMyselfComplete(done > 2);
        progress.setQuestionsComplete(done > 3);
        progress.setGamesComplete(done > 4);
        AppProgressManager.getInstance().saveStoryProgress(RuntimeEnvironment.getApplication(), story);
    }

    /** The greetings story's landing, as StoryIntroActivity opens it. */
    public static ActivityController<StoryLandingActivity> landing() {
        return Robolectric.buildActivity(StoryLandingActivity.class,
                StoryLandingActivity.newIntent(RuntimeEnvironment.getApplication(), "story_greetings")).setup();
    }

    /** Whether the landing, shown again after a stage screen, stars the stage. */
    public static boolean starredOnReturn(ActivityController<StoryLandingActivity> landing, int stage) {
        landing.pause().stop().restart().start().resume();
        return landing.get().findViewById(stage).findViewById(R.id.starred_button_star).getVisibility() == View.VISIBLE;
    }

    /** The raw names of the sounds created since the last call, in order. */
    public static List<String> sounds() {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : sPlayers) {
            names.add(RuntimeEnvironment.getApplication().getResources()
                    .getResourceEntryName(player.getSourceResId()));
        }
        sPlayers.clear();
        return names;
    }

    /** Lets the sound playing now (and what its end starts at once) finish. */
    public static void finishSound() {
        ShadowLooper.idleMainLooper(TestSupport.SOUND_MILLIS + 1, TimeUnit.MILLISECONDS);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The intent of the last screen started (by any screen), forgetting the others; null if none. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Only the last one counts.
        }
        return intent;
    }

    /** Opens the screen the activity started last, the way the app would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from) {
        Intent intent = started(from);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
