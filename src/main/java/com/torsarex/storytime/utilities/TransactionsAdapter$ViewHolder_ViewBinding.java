/*
 * Binds the four TextViews of a transaction row into a TransactionsAdapter.ViewHolder and clears
 * them again. The constructor looks up each view by id in source and throws if a view is missing
 * or of the wrong type, naming the field in the message. unbind sets the four fields to null and
 * may be called only once per binding.
 */
package com.torsarex.storytime.utilities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class TransactionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionsAdapter.ViewHolder target;

  @UiThread
  public TransactionsAdapter$ViewHolder_ViewBinding(TransactionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtMpesaCode = Utils.findRequiredViewAsType(source, R.id.txtMpesaCode, "field 'txtMpesaCode'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtTransactionDate, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.txtMpesaCode = null;
    target.txtDescription = null;
    target.txtDate = null;
  }
}
