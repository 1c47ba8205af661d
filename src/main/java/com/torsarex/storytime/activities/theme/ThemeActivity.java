/*
 * One theme of the landscape. onCreate loads the theme from "<themeFileName>.json" with saved
 * progress applied, shows its image and its title on the home button, adds one StarredButton per
 * story placed by the story's percent dimensions, and plays the theme audio, which stops on pause.
 * A story is unlocked when Realm holds a paid record for a story of that name: tapping it opens
 * the story's intro. Tapping a locked story shows the payment dialog, or the login screen when the
 * user is not logged in. After a purchase the dialog restarts this screen with the same intent; the
 * story buttons are rebuilt on each change to Realm, so the paid stories synced after it show
 * unlocked as they land. Home returns to the landscape.
 */
package com.torsarex.storytime.activities.theme;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.activities.story.StoryIntroActivity;
import com.torsarex.storytime.fragments.story.PaymentFragment;
import com.torsarex.storytime.models.common.PercentLayoutDimensions;
import com.torsarex.storytime.models.realm.PaidStory;
import com.torsarex.storytime.models.theme.StoryLayoutElement;
import com.torsarex.storytime.models.theme.Theme;
import com.torsarex.storytime.utilities.JSONUtility;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.views.HomeButton;
import com.torsarex.storytime.views.StarredButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class ThemeActivity extends AppCompatActivity {

    /**
     * Kept in the intent, so the payment dialog's restart with getIntent() opens the same theme.
     */
    private static final String EXTRA_THEME_FILE_NAME = "themeFileName";

    private Theme mTheme;

    /**
     * The theme audio player, or null when none is loaded.
     */
    private MediaPlayer mMediaPlayer;

    @BindView(R.id.theme_background_image)
    ImageView mBackgroundImageView;

    @BindView(R.id.theme_home_button)
    HomeButton mHomeButton;

    @BindView(R.id.theme_story_layout)
    PercentRelativeLayout mStoryLayout;

    private Realm mRealm;

    /**
     * Rebuilds the story buttons, so each shows its lock as Realm now holds it.
     */
    private final RealmChangeListener<Realm> mRealmChangeListener = realm -> {
        for (int i = mStoryLayout.getChildCount() - 1; i >= 0; i--) {
            if (mStoryLayout.getChildAt(i) instanceof StarredButton) {
                mStoryLayout.removeViewAt(i);
            }
        }
        setupStoryButtons();
    };

    public static Intent newIntent(Context context, String themeFileName) {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra(EXTRA_THEME_FILE_NAME, themeFileName);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        ButterKnife.bind(this);

        // Theme implements ProgressUpdating, so each story's completion is read from saved
        // progress while loading.
        mTheme = JSONUtility.loadFromJSON(this, getIntent().getStringExtra(EXTRA_THEME_FILE_NAME), Theme.class);

        mBackgroundImageView.setImageResource(mTheme.getImage().getId());
        mHomeButton.setText(mTheme.getTitle());
        setupStoryButtons();
        mRealm = Realm.getDefaultInstance();
        mRealm.addChangeListener(mRealmChangeListener);

        startThemeAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopThemeAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.removeChangeListener(mRealmChangeListener);
        mRealm.close();
    }

    @OnClick(R.id.theme_home_button)
    public void onHomeButtonClicked() {
        // CLEAR_TOP with SINGLE_TOP returns to the existing landscape and finishes the screens
        // above it, this one included.
        startActivity(LandscapeActivity.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void setupStoryButtons() {
        for (final StoryLayoutElement storyLayoutElement : mTheme.getStories()) {
            StarredButton storyButton = new StarredButton(this);
            storyButton.setText(storyLayoutElement.getTitle());
            storyButton.setIsStarred(storyLayoutElement.isComplete());

            final boolean isUnlocked = isStoryUnlocked(storyLayoutElement.getTitle());
            if (isUnlocked) {
                storyButton.setStoryUnlocked();
            } else {
                storyButton.setStoryLocked();
            }

            storyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onStoryButtonClicked(storyLayoutElement, isUnlocked);
                }
            });

            mStoryLayout.addView(storyButton, createStoryLayoutParams(storyLayoutElement.getDimensions()));
        }
    }

    /**
     * The button sits on the bottom-left corner of the layout and is moved from there by the
     * percent margins; for example, a bottom margin of 0.25 lifts it by a quarter of the layout's
     * height.
     */
    private PercentRelativeLayout.LayoutParams createStoryLayoutParams(PercentLayoutDimensions dimensions) {
        PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = params.getPercentLayoutInfo();
        percentLayoutInfo.bottomMarginPercent = dimensions.getBottomMargin();
        percentLayoutInfo.leftMarginPercent = dimensions.getLeftMargin();
        percentLayoutInfo.widthPercent = dimensions.getWidth();
        return params;
    }

    /**
     * A story is unlocked when the first paid record for a story of this name, compared ignoring
     * case, has its status set.
     */
    private boolean isStoryUnlocked(String storyName) {
        Realm realm = Realm.getDefaultInstance();
        PaidStory paidStory = realm.where(PaidStory.class).equalTo("story.name", storyName, Case.INSENSITIVE).findFirst();
        boolean isUnlocked = paidStory != null && paidStory.getStatus();
        realm.close();
        return isUnlocked;
    }

    private void onStoryButtonClicked(StoryLayoutElement storyLayoutElement, boolean isUnlocked) {
        if (isUnlocked) {
            startActivity(StoryIntroActivity.newIntent(this, storyLayoutElement.getDestinationFileName()));
        } else if (!SharedPrefUtils.newInstance(this).isUserLoggedIn()) {
            startActivity(SignUpLoginActivity.newIntent(this));
        } else {
            PaymentFragment.newInstance(storyLayoutElement.getTitle())
                    .show(getSupportFragmentManager(), "PaymentFragment");
        }
    }

    private void startThemeAudio() {
        stopThemeAudio();

        mMediaPlayer = MediaPlayer.create(this, mTheme.getAudio().getId());
        mMediaPlayer.start();
    }

    private void stopThemeAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
