package com.torsarex.storytime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * What every test needs: a fresh app state (the app keeps its login, progress and Realm records in
 * process-wide singletons), media info for every sound, and the texts a screen shows.
 */
public final class TestSupport {

    /** How long every sound lasts under the test media player. */
    public static final int SOUND_MILLIS = 300;

    private TestSupport() {
    }

    public static void resetApp() {
        try {
            Field instance = SharedPrefUtils.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppProgressManager.getInstance().resetAppProgress(RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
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
