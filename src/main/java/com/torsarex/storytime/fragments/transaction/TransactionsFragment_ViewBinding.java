/*
 * Assigns the transactions fragment's RecyclerView from the inflated layout, failing if the id is
 * missing or the view is not a RecyclerView. unbind clears that field, and a second unbind call
 * throws.
 */
package com.torsarex.storytime.fragments.transaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    this.target = target;

    target.transactionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.transactionsRecyclerView, "field 'transactionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionsRecyclerView = null;
  }
}
