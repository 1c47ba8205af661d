/*
 * Connects a CreditsFragment to its inflated layout. The constructor finds the required close
 * view, stores it in mCloseButton and sends its clicks to onCloseButtonClicked. unbind clears the
 * field and the listener and may run only once.
 */
package com.torsarex.storytime.fragments.landing;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class CreditsFragment_ViewBinding implements Unbinder {
  private CreditsFragment target;

  /**
   * Holds the close view so its listener can be removed in unbind, independent of the fragment's
   * own field.
   */
  private View closeView;

  @UiThread
  public CreditsFragment_ViewBinding(final CreditsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'onCloseButtonClicked'");
    target.mCloseButton = Utils.castView(view, R.id.close, "field 'mCloseButton'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseButton = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener captures.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
