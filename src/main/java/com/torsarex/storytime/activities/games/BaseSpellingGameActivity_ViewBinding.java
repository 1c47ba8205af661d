/*
 * Adds the audio-button click binding on top of the base bindings, routing taps to
 * onAudioButtonClicked. The base constructor runs first, so the inherited fields are already set.
 */
package com.torsarex.storytime.activities.games;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class BaseSpellingGameActivity_ViewBinding extends BaseKeyboardActivity_ViewBinding {
  private BaseSpellingGameActivity target;

  private View audioButtonView;

  public BaseSpellingGameActivity_ViewBinding(BaseSpellingGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSpellingGameActivity_ViewBinding(final BaseSpellingGameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.keyboard_view_audio_button, "method 'onAudioButtonClicked'");
    audioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAudioButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target, separate from the base one, so a repeated unbind throws
    // here before reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity.
    audioButtonView.setOnClickListener(null);
    audioButtonView = null;

    super.unbind();
  }
}
