/*
 * Shared base for the keyboard game screens. It inflates the keyboard layout, binds its home
 * button, audio button, text view, keyboard and overlay, and owns the single MediaPlayer that
 * subclasses drive. startMediaPlayerAudio always releases any earlier player before creating the
 * next, so at most one clip plays at a time. stopMediaPlayerAudio leaves the field null, which
 * subclasses read as "no clip loaded".
 */
package com.torsarex.storytime.activities.games;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.common.BaseStoryActivity;
import com.torsarex.storytime.activities.story.StoryLandingActivity;
import com.torsarex.storytime.views.HomeButton;
import com.torsarex.storytime.views.KeyboardView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseKeyboardActivity extends BaseStoryActivity {

    @BindView(R.id.keyboard_view_home_button)
    HomeButton mHomeButton;

    @BindView(R.id.keyboard_view_audio_button)
    ImageButton mAudioButton;

    @BindView(R.id.keyboard_view_text_view)
    TextView mTextView;

    @BindView(R.id.keyboard_view_keyboard)
    KeyboardView mKeyboardView;

    @BindView(R.id.keyboard_view_keyboard_overlay)
    View mKeyboardViewOverlay;

    /**
     * Shared with subclasses, and null whenever no clip is loaded, because stopMediaPlayerAudio
     * clears it after releasing the player.
     */
    protected MediaPlayer mMediaPlayer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_keyboard_view);

        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout; subclasses may use these fields only after this super call returns.
        ButterKnife.bind(this);
    }

    protected void startMediaPlayerAudio(int id, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Releasing the previous player first stops its clip before the new one starts.
        stopMediaPlayerAudio();

        mMediaPlayer = MediaPlayer.create(this, id);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.start();
    }

    protected void stopMediaPlayerAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected void setAudioButtonVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift.
        mAudioButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setTextViewText(String text) {
        mTextView.setText(text);
    }

    protected void setHomeButtonText(String text) {
        mHomeButton.setText(text);
    }

    protected void setTextViewTextSize(float size) {
        mTextView.setTextSize(size);
    }

    @OnClick(R.id.keyboard_view_home_button)
    public void onHomeButtonClicked() {
        Intent intent = new Intent(BaseKeyboardActivity.this, StoryLandingActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing landing screen in the task is brought forward
        // and everything above it is finished, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
