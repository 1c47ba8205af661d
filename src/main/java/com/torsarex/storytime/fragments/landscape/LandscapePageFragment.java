/*
 * Shows one landscape page, picked by the index stored in the arguments. The page parses the
 * landscape list from JSON, merges in saved progress, sets the background and shows the bobo image
 * only on the first page. It then places up to four theme views by percentage. Clicking a theme
 * plays the raw audio named by its destination file name, and when that clip ends ThemeActivity
 * opens for the same name. Audio is released on pause, and progress colours and stars are
 * refreshed on every resume.
 */
package com.torsarex.storytime.fragments.landscape;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.theme.ThemeActivity;
import com.torsarex.storytime.models.common.PercentLayoutDimensions;
import com.torsarex.storytime.models.landscape.Landscape;
import com.torsarex.storytime.models.landscape.ThemeLayoutElement;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.JSONUtility;
import com.torsarex.storytime.views.ThemeLayoutView;

import java.util.List;

import timber.log.Timber;

public class LandscapePageFragment extends Fragment {
  /**
   * Argument key for this page's position in the landscapes array. onActivityCreated and
   * loadLandscapeFromJSON both read it.
   */
  private static final String EXTRA_INDEX = "landscape_page";
  private Handler mHandler = new Handler();
  private Runnable postThemeAudioRunnable = new Runnable() {
      @Override
      public void run() {

          Intent intent = ThemeActivity.newIntent(getActivity(), themeFileName);

          startActivity(intent);
      }
  };

  /**
   * Written on every theme click before playback starts. The completion listener reads it, so it
   * names the most recently clicked theme.
   */
  String themeFileName = null;

  /**
   * Runs when the clip started by startPageAudio finishes and opens ThemeActivity for the file
   * name saved by the last click.
   */
  private MediaPlayer.OnCompletionListener handleThemeAudioFinished = new  MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {

          Intent intent = ThemeActivity.newIntent(getActivity(), themeFileName);

          startActivity(intent);

          stopPageAudio();
      }
  };

  /**
   * The order of these ids fixes the list order, so list position i is matched with getThemes()[i]
   * in setup, refresh and click handling.
   */
  @BindViews({R.id.landscape_theme_layout_1, R.id.landscape_theme_layout_2,
    R.id.landscape_theme_layout_3, R.id.landscape_theme_layout_4})
  List<ThemeLayoutView> themeLayoutViews;

  /**
   * The index goes into the arguments bundle rather than a field, so it is still there when the
   * framework recreates the fragment.
   */
  public static LandscapePageFragment newInstance(int index) {
    LandscapePageFragment landscapePageFragment = new LandscapePageFragment();
    Bundle extras = new Bundle();
    extras.putInt(EXTRA_INDEX, index);
    landscapePageFragment.setArguments(extras);
    return landscapePageFragment;
  }

  @BindView(R.id.landscape_background_image)
  ImageView mBackgroundImageView;
  @BindView(R.id.landscape_bobo_image)
  ImageView mBoboImageView;

  private Unbinder mUnbinder;

  private Landscape mLandscape;

  private MediaPlayer mMediaPlayer;

  /**
   * Static, so it is shared by every page instance; each loadLandscapeFromJSON call replaces it
   * with a fresh parse.
   */
  static Landscape[] landscapes;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_landscape, container, false);

    // Kept so onDestroyView can release the bound views; after that call the bound fields are
    // null.
    mUnbinder = ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // Must run first, because the background and theme setup below read mLandscape.
    loadLandscapeFromJSON();
    mBackgroundImageView.setImageResource(mLandscape.getImage().getId());

    int index = getArguments().getInt(EXTRA_INDEX);
    // Only the page at index 0 shows the bobo image; all other pages remove it from the layout.
    mBoboImageView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

    setupThemeLayouts();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Parses and applies saved progress again whenever the page becomes visible, so completion
    // colours and stars match the stored state.
    loadLandscapeFromJSON();
    updateViewForProgress();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();

    mHandler.removeCallbacks(postThemeAudioRunnable);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releasing the player here stops playback in the background, and the completion listener can
    // then no longer fire.
    stopPageAudio();

    mHandler.removeCallbacks(postThemeAudioRunnable);
  }

  @OnClick({ R.id.landscape_theme_layout_1, R.id.landscape_theme_layout_2,
    R.id.landscape_theme_layout_3, R.id.landscape_theme_layout_4 })
  public void onThemeLayoutClicked(ThemeLayoutView themeLayoutView) {

    // Theme views beyond the theme count are GONE and cannot be clicked, so this index stays
    // within getThemes().
    int index = themeLayoutViews.indexOf(themeLayoutView);

    ThemeLayoutElement theme = mLandscape.getThemes()[index];
      // grab the filename, start that audio

    themeFileName = theme.getDestinationFileName();

    // A theme with no file name does nothing: no audio plays and no activity opens.
    if (themeFileName == null) {
        return;
    }


    Timber.d("theme is " + themeFileName);

      startPageAudio(themeFileName);

    // after the audio should start the activity
  }


    private void startPageAudio(String destinationFileName) {
        // Any earlier clip is released first, so at most one player exists at a time.
        stopPageAudio();

        // Looks up a resource of type raw in the app package by name, so the file name must match
        // a file in res/raw.
        int audioId = getActivity().getResources().getIdentifier(destinationFileName, "raw", getActivity().getPackageName());

        mMediaPlayer = MediaPlayer.create(getActivity(), audioId);


        mMediaPlayer.setOnCompletionListener((handleThemeAudioFinished));

            mMediaPlayer.start();
    }

    private void stopPageAudio() {
        if (mMediaPlayer != null) {
            // reset and release free the player; setting the field to null makes the next stop
            // call do nothing.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

  private void loadLandscapeFromJSON() {
    int index = getArguments().getInt(EXTRA_INDEX);

    // Parses the whole landscapes asset again on every call; the stored index must lie within the
    // parsed array.
    landscapes = JSONUtility.loadFromJSON(getActivity(), "landscapes", Landscape[].class);

    mLandscape = landscapes[index];
    // Applies the saved app progress so that isComplete on each theme reflects stored progress.
    mLandscape.updateProgress(AppProgressManager.getInstance().loadAppProgress(getActivity()));
  }


private void setupThemeLayouts() {

       // Four views are bound. For example, with three themes, views 0 to 2 are filled and shown
       // and view 3 is set to GONE.
       for (int i = 0; i < themeLayoutViews.size(); i++) {
    ThemeLayoutView themeLayoutView = themeLayoutViews.get(i);
    if (i < mLandscape.getThemes().length) {
      ThemeLayoutElement themeLayoutElement = mLandscape.getThemes()[i];

      // Builds the label as number plus title; for example, index 2 with title Rain gives "2.
      // Rain".
      String text = themeLayoutElement.getIndex() + ". " + themeLayoutElement.getTitle();
      // A completed theme gets white text and a star; an unfinished one gets textTeal text and no
      // star.
      int textColor = ContextCompat.getColor(getActivity(), themeLayoutElement
        .isComplete() ? R.color.white : R.color.textTeal);

      themeLayoutView.setImageResource(themeLayoutElement.getImage().getId());
      themeLayoutView.setText(text);
      themeLayoutView.setTextColor(textColor);
      themeLayoutView.setIsStarred(themeLayoutElement.isComplete());
      themeLayoutView.setVisibility(View.VISIBLE);

      PercentLayoutDimensions dimensions = themeLayoutElement.getDimensions();
      setThemeLayoutPosition(themeLayoutView, dimensions);
    } else {
      themeLayoutView.setVisibility(View.GONE);
    }
  }
}


  private void setThemeLayoutPosition(ThemeLayoutView themeLayoutView,
    PercentLayoutDimensions dimensions) {
    ViewGroup.LayoutParams layoutParams = themeLayoutView.getLayoutParams();
    // This cast works only while the theme views sit directly inside a PercentRelativeLayout.
    PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) layoutParams;

    // Changes the view's percent info in place; the percent library reads these values as
    // fractions of the parent, such as 0.25 for a quarter.
    PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = params.getPercentLayoutInfo();
    percentLayoutInfo.bottomMarginPercent = dimensions.getBottomMargin();
    percentLayoutInfo.leftMarginPercent = dimensions.getLeftMargin();
    percentLayoutInfo.widthPercent = dimensions.getWidth();
  }

  /**
   * Updates only text colour and star state; the images, labels and positions set by
   * setupThemeLayouts stay as they are.
   */
  private void updateViewForProgress() {
    for (int i = 0; i < themeLayoutViews.size(); i++) {
      if (i < mLandscape.getThemes().length) {
        ThemeLayoutView themeLayoutView = themeLayoutViews.get(i);
        ThemeLayoutElement themeLayoutElement = mLandscape.getThemes()[i];

        int textColor = ContextCompat.getColor(getActivity(), themeLayoutElement
          .isComplete() ? R.color.white : R.color.textTeal);
        themeLayoutView.setTextColor(textColor);
        themeLayoutView.setIsStarred(themeLayoutElement.isComplete());
      }
    }
  }
}
