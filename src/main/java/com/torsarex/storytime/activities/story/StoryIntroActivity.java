/*
 * Steps the child through a story's intro pages one at a time, showing each page's text and
 * playing its audio. onCreate reads the pages from the story held by the base class and shows page
 * 0 silently. onResume then starts that page's audio and onPause stops it, so sound follows the
 * screen's visibility. Previous, next and back all go through setCurrentPageIndex, which updates
 * the text and the previous button and restarts audio. Next on the last page opens the landing
 * screen for the same story file.
 */
package com.torsarex.storytime.activities.story;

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
import com.torsarex.storytime.models.story.StoryIntroPage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The introduction pages of a story, each with its text and audio.
 */
public class StoryIntroActivity extends BaseStoryActivity {

    /**
     * Index into mIntroPages of the page on screen. It stays in range because the previous button
     * is invisible on page 0, back leaves the screen there instead of stepping to -1, and next on
     * the last page navigates away instead of stepping past the end.
     */
    private int mCurrentPageIndex;
    /**
     * Taken from mStory in onCreate, which shows index 0 at once, so the story needs at least one
     * intro page.
     */
    private StoryIntroPage[] mIntroPages;
    /**
     * Player for the current page's audio, or null when nothing is loaded; a new one is created
     * for every page shown.
     */
    private MediaPlayer mMediaPlayer;

    @BindView(R.id.story_intro_text_view)
    TextView mTextView;

    @BindView(R.id.story_intro_previous_button)
    ImageButton mPreviousButton;

    @BindView(R.id.story_intro_next_button)
    ImageButton mNextButton;

    /**
     * Uses the same "storyFileName" extra key as StoryLandingActivity.newIntent, so either screen
     * can open the other for the same story.
     */
    public static Intent newIntent(Context context, String storyFileName) {
        Intent intent = new Intent(context, StoryIntroActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        return intent;
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so that view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_intro);

        // Binding must happen before setCurrentPageIndex, which writes to mTextView and
        // mPreviousButton.
        ButterKnife.bind(this);

        mIntroPages = mStory.getIntroPages();
        // No autoplay here because onResume always follows onCreate and starts the audio; playing
        // here too would start the page and then restart it.
        setCurrentPageIndex(0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume replays the current page from its start, including on return from the
        // landing screen.
        startPageAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing here keeps the page audio from playing on while the screen is hidden.
        stopPageAudio();
    }

    @Override
    public void onBackPressed() {
        if (mCurrentPageIndex == 0) {
            // Let the super implementation handle the "back" navigation
            super.onBackPressed();
        } else {
            // Let the "previous" button handle the "back" navigation
            onPreviousButtonClicked();
        }
    }

    /**
     * Does no bounds check; callers keep value between 0 and mIntroPages.length - 1.
     */
    private void setCurrentPageIndex(int value, boolean autoPlay) {
        mCurrentPageIndex = value;

        // Update the view
        mTextView.setText(mIntroPages[value].getText());
        // Page 0 gets INVISIBLE rather than GONE, so the button keeps its space and the layout
        // does not shift between pages.
        int prevBtnVisibility = value == 0 ? View.INVISIBLE : View.VISIBLE;
        mPreviousButton.setVisibility(prevBtnVisibility);

        if (autoPlay) {
            startPageAudio();
        }
    }

    private void startPageAudio() {
        // First stop any ongoing audio playing
        stopPageAudio();

        // Play page audio
        StoryIntroPage page = mIntroPages[mCurrentPageIndex];
        // stopPageAudio above has already released the old player, so at most one player exists at
        // a time.
        mMediaPlayer = MediaPlayer.create(this, page.getAudio().getId());
        mMediaPlayer.start();
    }

    private void stopPageAudio() {
        // The null check makes repeated calls harmless, for example onPause after the page audio
        // was already stopped.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void navigateToStoryLanding() {
        // Navigate to StoryLandingActivity
        Intent intent = StoryLandingActivity.newIntent(this, mStoryFileName);
        // This activity is not finished, so it stays below the landing screen in the task.
        startActivity(intent);
    }
    
    @OnClick(R.id.story_intro_home_button)
    public void onHomeButtonClicked(){
        // Finishing returns to whatever screen started this one.
        finish();
    }
    
    @OnClick(R.id.story_intro_previous_button)
    public void onPreviousButtonClicked() {
        // For example, on index 2 this shows index 1 and plays its audio.
        setCurrentPageIndex(mCurrentPageIndex - 1, true);
    }

    @OnClick(R.id.story_intro_next_button)
    public void onNextButtonClicked() {
        // With 3 pages, index 2 is the last, so next opens the landing screen; from index 0 or 1
        // it moves one page on with audio.
        if (mCurrentPageIndex == mIntroPages.length - 1) {
            navigateToStoryLanding();
        } else {
            setCurrentPageIndex(mCurrentPageIndex + 1, true);
        }
    }
}
