/*
 * Connects a CommunicationDialogFragment to its inflated layout. The constructor finds the
 * required close view, stores it in the fragment's mClose Button field and sends its clicks to the
 * fragment's close method. unbind undoes both steps and may run only once.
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

public class CommunicationDialogFragment_ViewBinding implements Unbinder {
  private CommunicationDialogFragment target;

  /**
   * Keeps the close view so that unbind can detach its listener after mClose has been cleared.
   */
  private View closeView;

  @UiThread
  public CommunicationDialogFragment_ViewBinding(final CommunicationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'close'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationDialogFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;

    // Detaching the listener stops the view from holding the anonymous listener, which captures
    // the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
