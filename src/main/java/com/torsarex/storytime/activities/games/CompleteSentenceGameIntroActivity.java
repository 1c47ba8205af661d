/*
 * Demonstrates the game by auto-spelling "sentence" inside "Complete the sentence", then plays an
 * intro narration and starts CompleteSentenceGameActivity for the same story.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.torsarex.storytime.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class CompleteSentenceGameIntroActivity extends BaseSpellingGameIntroActivity {

    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, CompleteSentenceGameIntroActivity.class);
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

        setTextViewTextSize(26f);
    }

    @Override
    protected void onFinishedSpellingWord() {

        // The game screen is started from this clip's completion, not here, so the narration plays
        // through first.
        startMediaPlayerAudio(R.raw.bobo_complete_sentence_intro, spellingIntoAudioComplete);

    }

    private MediaPlayer.OnCompletionListener spellingIntoAudioComplete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Timber.d("finished spelling the word 2");
            // Forwards the story file name this screen was started with.
            Intent completeSentenceGame = CompleteSentenceGameActivity.newIntent(getBaseContext(),mStoryFileName);

            startActivity(completeSentenceGame);
        }
    };

    @Override
    protected String getText() {
        // The demo sentence must contain getWord exactly, because the parent locates the word slot
        // with indexOf and replace.
        return "Complete the sentence";
    }

    @Override
    protected String getWord() {
        return "sentence";
    }
}
