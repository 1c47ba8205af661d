/*
 * Intro to the spelling game: the child spells the fixed word "spell", then a spoken prompt plays
 * and, when it finishes, SpellingGameActivity opens for the same story.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.torsarex.storytime.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SpellingGameIntroActivity extends BaseSpellingGameIntroActivity {

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, SpellingGameIntroActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected String getText() {
        return "spell";
    }

    @Override
    protected String getWord() {
        return "spell";
    }

    @Override
    protected void onFinishedSpellingWord() {
        // The listener runs only when this clip completes, so the game does not open while the
        // prompt is still playing.
        startMediaPlayerAudio(R.raw.bobo_spelling, spellingIntoAudioComplete);
    }

    private MediaPlayer.OnCompletionListener spellingIntoAudioComplete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The story file name is passed on so the game receives the same story as this intro.
            Intent intent = SpellingGameActivity.newIntent(getBaseContext(), mStoryFileName);
            startActivity(intent);
        }
    };
}
