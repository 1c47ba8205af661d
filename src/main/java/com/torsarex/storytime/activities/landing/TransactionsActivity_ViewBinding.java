/*
 * Connects four views of TransactionsActivity to its annotated fields by looking each id up under
 * the source view and casting it to the field's type, failing if a view is missing. No click
 * handlers are bound, so the binding keeps only the target. unbind clears the fields and may run
 * once.
 */
package com.torsarex.storytime.activities.landing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class TransactionsActivity_ViewBinding implements Unbinder {
    private TransactionsActivity target;

    @UiThread
    public TransactionsActivity_ViewBinding(TransactionsActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
        this.target = target;

        target.transactionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.transactionsRecyclerView, "field 'transactionsRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.transactionToolbar, "field 'toolbar'", Toolbar.class);
        target.constraintLayoutNull = Utils.findRequiredViewAsType(source, R.id.constraintNullTransaction, "field 'constraintLayoutNull'", LinearLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvUserBalance, "field 'tvBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transactionsRecyclerView = null;
        target.toolbar = null;
        target.constraintLayoutNull = null;
        target.tvBalance = null;
    }
}
