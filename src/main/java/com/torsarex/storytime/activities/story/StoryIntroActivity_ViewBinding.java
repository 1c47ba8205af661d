/*
 * Connects StoryIntroActivity's view fields and click methods to its layout, and undoes this in
 * unbind. The constructor finds the text view and the previous and next buttons under source and
 * assigns them to the activity's fields. It gives the previous, next and home buttons listeners
 * that call the matching activity methods. Each view with a listener is also kept in a field here
 * so unbind can detach it. unbind works once: it clears the activity's fields and the listeners,
 * and a second call throws.
 */
package com.torsarex.storytime.activities.story;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class StoryIntroActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private StoryIntroActivity target;

  private View homeButtonView;

  private View previousButtonView;

  private View nextButtonView;

  public StoryIntroActivity_ViewBinding(StoryIntroActivity target) {
    // The decor view is the window's root, so every id set by setContentView can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public StoryIntroActivity_ViewBinding(final StoryIntroActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: the layout must contain this id with a view of this type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.story_intro_text_view, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.story_intro_previous_button, "field 'mPreviousButton' and method 'onPreviousButtonClicked'");
    target.mPreviousButton = Utils.castView(view, R.id.story_intro_previous_button, "field 'mPreviousButton'", ImageButton.class);
    previousButtonView = view;
    // A debouncing listener, so a rapid second tap is dropped rather than stepping two pages at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.story_intro_next_button, "field 'mNextButton' and method 'onNextButtonClicked'");
    target.mNextButton = Utils.castView(view, R.id.story_intro_next_button, "field 'mNextButton'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButtonClicked();
      }
    });
    // The home button has no field in the activity, only a click method, so only its listener and
    // this view reference are kept.
    view = Utils.findRequiredView(source, R.id.story_intro_home_button, "method 'onHomeButtonClicked'");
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
    StoryIntroActivity target = this.target;
    // The target is nulled before anything else is cleared, so a second call fails here instead of
    // working on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mPreviousButton = null;
    target.mNextButton = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
