/*
 * Letter chooser for the tracing game: it reuses the keyboard screen from its base class, sets the
 * title and prompt, hides the audio button and passes the tapped letter on to
 * LetterTracingActivity. The prompt clip starts in onResume and stops in onPause, so it plays
 * again each time the screen comes back to the front, including when the tracing screen's home
 * button returns here.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.KeyboardView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class LetterTracingIntroActivity extends BaseKeyboardActivity {

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, LetterTracingIntroActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("letter tracing started");

        setHomeButtonText(getString(R.string.letter_tracing));
        setTextViewText(getString(R.string.choose_a_letter));
        setTextViewTextSize(26f);
        setAudioButtonVisible(false);

        mKeyboardView.setButtonOnClickListener(handleKeyboardClick);
    }

    private KeyboardView.OnClickListener handleKeyboardClick = new KeyboardView.OnClickListener() {
        @Override
        public void onClick(char letter) {
            // The char from the keyboard becomes the tracing activity's letter extra, which that
            // activity turns into an array index.
            Intent intent = LetterTracingActivity.newIntent(getApplicationContext(),mStoryFileName,letter);
            startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        startMediaPlayerAudio(R.raw.bobo_choose_letter, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMediaPlayerAudio();
    }
}
