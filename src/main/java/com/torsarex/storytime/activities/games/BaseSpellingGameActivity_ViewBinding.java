package com.torsarex.storytime.activities.games;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class BaseSpellingGameActivity_ViewBinding extends BaseKeyboardActivity_ViewBinding {
  private BaseSpellingGameActivity target;

  private View view2131296560;

  public BaseSpellingGameActivity_ViewBinding(BaseSpellingGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSpellingGameActivity_ViewBinding(final BaseSpellingGameActivity target, View source) {
    // The parent binds the shared views first; this class only adds the audio button's click.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.keyboard_view_audio_button, "method 'onAudioButtonClicked'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks its own target, so a second unbind throws here before reaching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    // The parent is unbound last, after this class has detached its own listener.
    super.unbind();
  }
}
