/*
 * Connects BaseKeyboardActivity's annotated fields to views found under a root view and routes
 * home-button clicks to onHomeButtonClicked. unbind reverses both and may run only once.
 */
package com.torsarex.storytime.activities.games;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.torsarex.storytime.views.HomeButton;
import com.torsarex.storytime.views.KeyboardView;

public class BaseKeyboardActivity_ViewBinding implements Unbinder {
  private BaseKeyboardActivity target;

  private View homeButtonView;

  public BaseKeyboardActivity_ViewBinding(BaseKeyboardActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // inflated screen.
    this(target, target.getWindow().getDecorView());
  }

  public BaseKeyboardActivity_ViewBinding(final BaseKeyboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.keyboard_view_home_button, "field 'mHomeButton' and method 'onHomeButtonClicked'");
    target.mHomeButton = Utils.castView(view, R.id.keyboard_view_home_button, "field 'mHomeButton'", HomeButton.class);
    homeButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts the landing screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeButtonClicked();
      }
    });
    target.mAudioButton = Utils.findRequiredViewAsType(source, R.id.keyboard_view_audio_button, "field 'mAudioButton'", ImageButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.keyboard_view_text_view, "field 'mTextView'", TextView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view_keyboard, "field 'mKeyboardView'", KeyboardView.class);
    target.mKeyboardViewOverlay = Utils.findRequiredView(source, R.id.keyboard_view_keyboard_overlay, "field 'mKeyboardViewOverlay'");
  }

  @Override
  public void unbind() {
    BaseKeyboardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeButton = null;
    target.mAudioButton = null;
    target.mTextView = null;
    target.mKeyboardView = null;
    target.mKeyboardViewOverlay = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
