package com.torsarex.storytime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/**
 * What every test needs: a fresh app state (the app keeps its login, progress and Realm records in
 * process-wide singletons), media info for every sound, screens started and covered as Android
 * does, and the texts a screen shows.
 */
public final class TestSupport {

    /** How long every sound lasts under the test media player. */
    public static final int SOUND_MILLIS = 300;

    /** Each screen started here, with its controller. */
    private static final Map<Activity, ActivityController<?>> sScreens = new IdentityHashMap<>();

    /** Each screen opened over another, with the one it covers. */
    private static final Map<Activity, ActivityController<?>> sCovered = new IdentityHashMap<>();

    private TestSupport() {
    }

    public static void resetApp() {
        try {
            Field instance = SharedPrefUtils.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field listeners = Realm.class.getDeclaredField("LISTENERS");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppProgressManager.getInstance().resetAppProgress(RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        sScreens.clear();
        sCovered.clear();
    }

    /** Starts the screen and brings it up, as Android does. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        sScreens.put(controller.get(), controller);
        return controller;
    }

    /** Starts and brings up the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen started last (by any screen), the others forgotten; null if none. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Only the last one counts.
        }
        return intent;
    }

    /** Opens the screen that this one started last; see open(Activity, Intent). */
    public static <T extends Activity> T open(Activity from) {
        return open(from, started(from));
    }

    /**
     * Opens the screen over this one, as Android does: this one pauses, the new one comes up, then
     * this one stops, and is destroyed if it is finishing.
     */
    public static <T extends Activity> T open(Activity from, Intent intent) {
        ActivityController<?> covered = sScreens.get(from);
        covered.pause();
        T shown = show(intent);
        sCovered.put(shown, covered);
        covered.stop();
        if (from.isFinishing()) {
            covered.destroy();
        }
        return shown;
    }

    /**
     * Android's return from this finishing screen: it pauses, the screen it covered comes back, then
     * it stops and is destroyed.
     */
    public static void back(Activity finishing) {
        ActivityController<?> top = sScreens.get(finishing);
        top.pause();
        sCovered.get(finishing).restart().start().resume();
        top.stop().destroy();
    }

    /** The texts of the shown text views and buttons under root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectShownTexts(root, texts);
        return texts;
    }

    private static void collectShownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectShownTexts(group.getChildAt(i), texts);
            }
        }
    }
}
