/*
 * Connects StoryLandingActivity's view fields and click methods to its layout, and undoes this in
 * unbind. The constructor finds the Bobo image and the five stage buttons under source, checks
 * their types and assigns them to the activity's fields. The stage buttons and the home button get
 * listeners that call the matching activity methods, and each of those six views is kept in a
 * field here so unbind can detach its listener. unbind may run only once: it nulls the target,
 * clears the activity's fields, then removes and drops each listener, and a second call throws
 * IllegalStateException.
 */
package com.torsarex.storytime.activities.story;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.StarredButton;

public class StoryLandingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which marks the bindings as cleared.
   */
  private StoryLandingActivity target;

  /**
   * These six fields hold only the views that got listeners; the Bobo image has none, so it has no
   * field here.
   */
  private View readToMeView;

  private View readToMeAgainView;

  private View readItMyselfView;

  private View questionsView;

  private View gamesView;

  private View homeButtonView;

  public StoryLandingActivity_ViewBinding(StoryLandingActivity target) {
    // Searches from the window's decor view, the root above the content view, so every id in the
    // activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public StoryLandingActivity_ViewBinding(final StoryLandingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup with a type check: the layout must contain this id as an ImageView.
    target.mBoboImageView = Utils.findRequiredViewAsType(source, R.id.story_landing_bobo_image_view, "field 'mBoboImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.story_landing_read_to_me, "field 'mReadToMeButton' and method 'onReadToMeClicked'");
    // Cast to StarredButton so the activity can call setIsStarred on it.
    target.mReadToMeButton = Utils.castView(view, R.id.story_landing_read_to_me, "field 'mReadToMeButton'", StarredButton.class);
    readToMeView = view;
    // A debouncing listener, so a fast double tap does not start two copies of the next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadToMeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.story_landing_read_to_me_again, "field 'mReadToMeAgainButton' and method 'onReadToMeAgainClicked'");
    target.mReadToMeAgainButton = Utils.castView(view, R.id.story_landing_read_to_me_again, "field 'mReadToMeAgainButton'", StarredButton.class);
    readToMeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadToMeAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.story_landing_read_it_myself, "field 'mReadItMyselfButton' and method 'onReadItMyselfClicked'");
    target.mReadItMyselfButton = Utils.castView(view, R.id.story_landing_read_it_myself, "field 'mReadItMyselfButton'", StarredButton.class);
    readItMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadItMyselfClicked();
      }
    });
    // The questions and games buttons are bound even while GONE, so they are found whatever the
    // story's progress.
    view = Utils.findRequiredView(source, R.id.story_landing_questions, "field 'mQuestionsButton' and method 'onQuestionsClicked'");
    target.mQuestionsButton = Utils.castView(view, R.id.story_landing_questions, "field 'mQuestionsButton'", StarredButton.class);
    questionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQuestionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.story_landing_games, "field 'mGamesButton' and method 'onGamesClicked'");
    target.mGamesButton = Utils.castView(view, R.id.story_landing_games, "field 'mGamesButton'", StarredButton.class);
    gamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGamesClicked();
      }
    });
    // Home has a click method but no field in the activity, so only the listener and this view
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.story_landing_home_button, "method 'onHomeButtonClicked'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoryLandingActivity target = this.target;
    // Checking and nulling the target first makes a repeated unbind fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mBoboImageView = null;
    target.mReadToMeButton = null;
    target.mReadToMeAgainButton = null;
    target.mReadItMyselfButton = null;
    target.mQuestionsButton = null;
    target.mGamesButton = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // listener closure.
    readToMeView.setOnClickListener(null);
    readToMeView = null;
    readToMeAgainView.setOnClickListener(null);
    readToMeAgainView = null;
    readItMyselfView.setOnClickListener(null);
    readItMyselfView = null;
    questionsView.setOnClickListener(null);
    questionsView = null;
    gamesView.setOnClickListener(null);
    gamesView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
