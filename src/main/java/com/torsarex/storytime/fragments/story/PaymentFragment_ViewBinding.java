/*
 * Connects a PaymentFragment to the views of its inflated layout and later undoes that connection.
 * The constructor looks up five required views by id. It stores the two purchase cards, the close
 * button and the balance text in the fragment's fields. It attaches debouncing click listeners
 * that call buyStory, buyApp, close and BuySixStories. unbind clears the fields and listeners and
 * can run only once per binding.
 */
package com.torsarex.storytime.fragments.story;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * These view references exist so unbind can detach the click listeners; the fragment fields
   * alone would not reach the six-story view, which has no field.
   */
  private View storyPurchaseView;
  private View appPurchaseView;
  private View closeView;
  private View sixPurchaseView;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.purchase_single, "field 'mStoryPurchase' and method 'buyStory'");
    target.mStoryPurchase = Utils.castView(view, R.id.purchase_single, "field 'mStoryPurchase'", CardView.class);
    storyPurchaseView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap cannot start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_all, "field 'mAppPurchase' and method 'buyApp'");
    target.mAppPurchase = Utils.castView(view, R.id.purchase_all, "field 'mAppPurchase'", CardView.class);
    appPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'close'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });

    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    // purchase_six is bound only to a method, so no fragment field is set here or cleared in
    // unbind; only its listener is removed.
    view = Utils.findRequiredView(source, R.id.purchase_six, "method 'BuySixStories'");
    sixPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.BuySixStories();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoryPurchase = null;
    target.mAppPurchase = null;
    target.mClose = null;
    target.mBalance = null;

    storyPurchaseView.setOnClickListener(null);
    storyPurchaseView = null;
    appPurchaseView.setOnClickListener(null);
    appPurchaseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sixPurchaseView.setOnClickListener(null);
    sixPurchaseView = null;
  }
}
