/*
 * Shows the tracing screen for one letter, which arrives as an intent extra and selects an entry
 * from the "letter_tracing" JSON array that supplies the picture, the tracing outline and an
 * optional intro clip. When that clip ends, its player is swapped for a second prompt clip, which
 * the audio button then replays, and onDestroy frees whichever player is current. Home returns to
 * the letter chooser and next opens the complete-sentence game for the same story.
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.common.BaseStoryActivity;
import com.torsarex.storytime.models.games.LetterInfo;
import com.torsarex.storytime.utilities.JSONUtility;
import com.torsarex.storytime.views.LetterTracingView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LetterTracingActivity extends BaseStoryActivity {

    /**
     * Character code of lowercase 'a', subtracted from the chosen letter to get its array index.
     */
    private static final int ASCII_START = 97;
    private LetterInfo mLetterInfo;
    private MediaPlayer mMediaPlayer;
    private static final String EXTRA_LETTER = "letter";

    /**
     * The letter goes in as a char extra and is read back with getChar in onCreate.
     */
    public static Intent newIntent(Context context, String storyFileName, char letter) {
        Intent intent = new Intent(context, LetterTracingActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        intent.putExtra(EXTRA_LETTER, letter);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @BindView(R.id.letter_tracing_image)
    ImageView mImageView;

    @BindView(R.id.tracing_view)
    LetterTracingView mTracingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_letter_tracing);

        // Must follow setContentView, because binding looks up the two view fields and the three
        // buttons in the inflated layout.
        ButterKnife.bind(this);

        char letter = getIntent().getExtras().getChar(EXTRA_LETTER);

        LetterInfo[] letterInfo = JSONUtility.loadFromJSON(this,"letter_tracing", LetterInfo[].class);

        // The array must be in alphabetical order from 'a': for 'c' (99) the index is 99 - 97 = 2;
        // uppercase letters or letters past the array's end have no entry.
        mLetterInfo = letterInfo[letter-ASCII_START];

        if (mLetterInfo.getImage() != null) {
            mImageView.setImageResource(mLetterInfo.getImage().getId());
        }

        if (mLetterInfo.getLetter() != null) {
            mTracingView.setLetterImage(mLetterInfo.getLetter().getId());
        }

        // Audio is optional; without it mMediaPlayer stays null and the audio button does nothing.
        if (mLetterInfo.getAudio() != null) {
            mMediaPlayer = MediaPlayer.create(this, mLetterInfo.getAudio().getId());
            mMediaPlayer.setOnCompletionListener(handleLetterAudioFinished);
            mMediaPlayer.start();
        }
    }

    private MediaPlayer.OnCompletionListener handleLetterAudioFinished = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The player that just finished is released and replaced; the current mMediaPlayer is
            // released in onDestroy.
            mp.release();
            mMediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.bobo_trace_with_finger);
            mMediaPlayer.start();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @OnClick(R.id.letter_tracing_home_button)
    public void onHomeButtonClicked() {
        Intent intent= new Intent(this, LetterTracingIntroActivity.class);
        // Together these flags bring forward a chooser already in the back stack and finish the
        // activities above it, including this one, instead of stacking a new chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.letter_tracing_next_button)
    public void onNextButtonClicked() {
        Intent intent = CompleteSentenceGameIntroActivity.newIntent(this, mStoryFileName);
        startActivity(intent);
    }

    @OnClick(R.id.letter_tracing_audio_button)
    public void onAudioButtonClicked() {
        // Once a clip has completed, start() plays it again from the beginning.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }
}
