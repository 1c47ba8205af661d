/*
 * Auto-plays a demonstration: after each resume the word is reset and the correct letter is
 * clicked once per second until it is spelled. The keyboard is locked and the audio button hidden,
 * so the player only watches. Clicks are checked exactly with no letter audio, and no dialog
 * follows.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseSpellingGameIntroActivity extends BaseSpellingGameActivity {

    /**
     * Separate from the parent's private handler, so it is cleared here in onPause rather than by
     * the parent's onDestroy.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCurrentWordProgress("");
        setAudioButtonVisible(false);
        setKeyboardEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mHandler.removeCallbacks(performKeyboardClick);
        setCurrentWordProgress("");

        for (int i = 0; i < getWord().length(); i++) {
            // For "sentence" this posts eight clicks at 1 to 8 seconds; each one looks up the
            // expected letter when it runs.
            mHandler.postDelayed(performKeyboardClick, (i + 1) * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mHandler.removeCallbacks(performKeyboardClick);
    }

    @Override
    protected boolean isSpellingIntroActivity() {
        return true;
    }

    @Override
    protected int getCurrentAudioId() {
        return -1;
    }

    @Override
    protected void onFinishedPlayingCurrentAudio() {
        //Do nothing
    }

    @Override
    protected boolean shouldShowBoboOnFinishedSpellingWord() {
        return false;
    }

    private Runnable performKeyboardClick = new Runnable() {
        @Override
        public void run() {
            BaseSpellingGameIntroActivity.this.performKeyboardClick(getCorrectCharacter());
        }
    };
}
