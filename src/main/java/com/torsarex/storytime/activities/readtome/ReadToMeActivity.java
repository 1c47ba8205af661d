/*
 * Shows a story's read-to-me pages in a ViewPager, making a preface or slide fragment for each
 * page by its type string. In the two listening modes, each page selection releases the previous
 * player and interrupts the previous highlighter. It then plays the page's audio, with preface
 * pages first playing a mode-specific intro clip. In READ_TO_ME mode it also starts a
 * TextHighlighter on that page's fragment. READ_IT_MYSELF plays nothing. Moving past the last page
 * records the completion flag for the current mode, saves progress and finishes; onDestroy
 * releases any player and highlighter still held.
 */
package com.torsarex.storytime.activities.readtome;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.common.BaseStoryActivity;
import com.torsarex.storytime.fragments.readtome.PrefaceReadToMeFragment;
import com.torsarex.storytime.fragments.readtome.SlideReadToMeFragment;
import com.torsarex.storytime.helpers.TextHighlighter;
import com.torsarex.storytime.interfaces.TextHighlighting;
import com.torsarex.storytime.models.readtome.ReadToMePage;
import com.torsarex.storytime.models.story.Story;
import com.torsarex.storytime.utilities.AppProgressManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The screen that displays the slides (images) read to me (with on-screen audio).
 */
public class ReadToMeActivity extends BaseStoryActivity {
    /**
     * Key under which newIntent stores the mode and onCreate reads it back.
     */
    private static final String EXTRA_READ_TO_ME_TYPE = "readToMeType";
    /**
     * Modes are compared with equals in the page listener and finishedStory; playStartAudio
     * switches on the raw values 0 and 1.
     */
    public static final Integer READ_TO_ME = 0;
    public static final Integer READ_TO_ME_AGAIN = 1;
    public static final Integer READ_IT_MYSELF = 2;
    /**
     * Page type that selects the preface fragment and the intro-then-page audio sequence.
     */
    private static final String PREFACE_TYPE = "PrefaceAudioHighlightScreen";
    private MediaPlayer mMediaPlayer;
    private Integer mReadToMeType;
    private TextHighlighter mTextHighlighter;

    @BindView(R.id.read_to_me_pager) ViewPager mPager;

    public static Intent newIntent(Context context, String storyFileName, int type) {
        Intent intent = new Intent(context, ReadToMeActivity.class);
        intent.putExtra("storyFileName", storyFileName);
        intent.putExtra(EXTRA_READ_TO_ME_TYPE, type);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_to_me);
        ButterKnife.bind(this);

        // Bundle.getInt returns 0 when the key is absent, which is READ_TO_ME.
        mReadToMeType = getIntent().getExtras().getInt(EXTRA_READ_TO_ME_TYPE);
        ReadToMePage[] readToMePages = mStory.getReadToMePages();
        // The page count is fixed when the adapter is built.
        PagerAdapter pagerAdapter = new ReadToMePagerAdapter(getSupportFragmentManager(),
            readToMePages.length);
        mPager.setAdapter(pagerAdapter);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                if (mReadToMeType.equals(READ_TO_ME) || mReadToMeType.equals(READ_TO_ME_AGAIN)) {
                    // The previous page's player is released and its highlighter stopped before
                    // new ones are created, so turning pages never leaves two of either running.
                    resetMediaPlayerIfNeeded();
                    resetTextHighterIfNeeded();
                    // Preface pages play a mode intro clip before the page audio; any other type
                    // plays the page audio at once.
                    if (mStory.getReadToMePages()[i].getType().equals(PREFACE_TYPE)) {
                        playStartAudio(mReadToMeType, readToMePages[i].getAudio().getId(),
                            pagerAdapter, mPager, i);
                    } else {
                        // Play the page's audio right away
                        mMediaPlayer =
                            MediaPlayer.create(getBaseContext(),
                                readToMePages[i].getAudio().getId());
                        mMediaPlayer.start();

                        // In read-to-me mode, highlight words progressively
                        if (mReadToMeType.equals(READ_TO_ME)) {
                            TextHighlighting textHightlightingFragment =
                                (TextHighlighting) pagerAdapter.instantiateItem(mPager, i);
                            if (textHightlightingFragment != null) {
                                resetTextHighterIfNeeded();
                                mTextHighlighter =
                                    new TextHighlighter(getBaseContext(),
                                        textHightlightingFragment);
                                mTextHighlighter.start();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        };
        mPager.addOnPageChangeListener(onPageChangeListener);

        // The pager does not call onPageSelected for page 0, so it is called by hand after layout
        // for the current page (page 0, or the page a rebuilt screen restores), when that page's
        // fragment can be obtained.
        mPager.post(new Runnable() {
            @Override
            public void run() {
                onPageChangeListener.onPageSelected(mPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetMediaPlayerIfNeeded();
        resetTextHighterIfNeeded();
    }

    @OnClick(R.id.read_to_me_home_button)
    public void onHomeButtonClicked() {
        finish();
    }

    public Story getStory() {
        return mStory;
    }

    /**
     * A state pager adapter destroys fragments far from the current page and keeps only their
     * saved state, so instantiateItem may rebuild one.
     */
    private class ReadToMePagerAdapter extends FragmentStatePagerAdapter {
        private final int mSize;

        public ReadToMePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public Fragment getItem(int position) {
            // The page type at this position decides which fragment class is built; the position
            // is handed to the fragment.
            if (mStory.getReadToMePages()[position].getType().equals(PREFACE_TYPE)) {
                return PrefaceReadToMeFragment.newInstance(position);
            } else {
                return SlideReadToMeFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            return mSize;
        }
    }

    public void navigateToNextPage() {
        // With 5 pages, index 3 moves to 4; at index 4, 5 is not below 5, so the story is finished
        // instead.
        if (mPager.getCurrentItem() + 1 < mStory.getReadToMePages().length) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        } else {
            finishedStory();
        }
    }

    public void navigateToPreviousPage() {
        // ViewPager clamps a negative item to 0, so on the first page this stays there.
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    /**
     * The player is reset and released, then the field is nulled so the next page and onDestroy
     * skip it.
     */
    private void resetMediaPlayerIfNeeded() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The field is not cleared, so later calls interrupt the same highlighter again until a new
     * one replaces it.
     */
    private void resetTextHighterIfNeeded() {
        if (mTextHighlighter != null) {
            mTextHighlighter.interrupt();
        }
    }

    /**
     * Any mode other than the two listening modes counts as READ_IT_MYSELF.
     */
    private void finishedStory() {
        if (mReadToMeType.equals(READ_TO_ME)) {
            mStory.getProgress().setReadToMeComplete(true);
        } else if (mReadToMeType.equals(READ_TO_ME_AGAIN)) {
            mStory.getProgress().setReadToMeAgainComplete(true);
        } else {
            mStory.getProgress().setReadItMyselfComplete(true);
        }
        AppProgressManager.getInstance().saveStoryProgress(this, mStory);
        finish();
    }

    /**
     * The introAudio argument carries the page's own audio id, and the mPager parameter is the
     * activity's pager.
     */
    private void playStartAudio(final int readToMeType, final int introAudio,
                                final PagerAdapter pagerAdapter, final ViewPager mPager,
                                final int position) {
        // Only 0 and 1 are handled, matching the two listening modes that call this method.
        switch (readToMeType) {
            case 0: {
                mMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bobo_read_to_me_intro);
                break;
            }
            case 1: {
                mMediaPlayer =
                    MediaPlayer.create(getBaseContext(), R.raw.bobo_follow_along_with_finger);
                break;
            }
        }
        // Chains playback: when the intro clip ends, its player is released and a new one plays
        // the page audio.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetMediaPlayerIfNeeded();
                mMediaPlayer = MediaPlayer.create(getBaseContext(), introAudio);
                mMediaPlayer.start();
                // Highlighting starts together with the page audio, not the intro clip, and only
                // in READ_TO_ME mode.
                if (mReadToMeType.equals(READ_TO_ME)) {
                    TextHighlighting textHightlightingFragment =
                        (TextHighlighting) pagerAdapter.instantiateItem(mPager, position);
                    if (textHightlightingFragment != null) {
                        resetTextHighterIfNeeded();
                        mTextHighlighter =
                            new TextHighlighter(getBaseContext(), textHightlightingFragment);
                        mTextHighlighter.start();
                    }
                }
            }
        });
        mMediaPlayer.start();
    }

}
