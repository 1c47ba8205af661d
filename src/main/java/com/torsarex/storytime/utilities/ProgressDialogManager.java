/*
 * Shows and hides two kinds of busy indicator for one context: an indeterminate ProgressBar laid
 * over the activity's content and a modal ProgressDialog. Each is created on its first show and
 * reused afterwards, so every show and close acts on the same view or dialog. The progress bar
 * needs the context to be an Activity, because it is cast to one to find the content view.
 */
package com.torsarex.storytime.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressDialogManager {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    private ProgressBar mProgressBar;

    public ProgressDialogManager(Context context) {
        mContext = context;
    }


    public void showProgressBar() {
        // The bar is made once and laid centred over the activity's content.
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(mProgressBar,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Must follow a showProgressBar call. The bar is only hidden, not removed, so the next show
     * makes it visible again.
     */
    public void closeProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void showProgressDialog(String message) {
        // One dialog is kept, so a second call while it shows reuses it and one close closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setMessage(message);
        // Back presses and outside touches cannot dismiss the dialog, so closeProgressDialog has
        // to be called when the work ends.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }


    /**
     * Requires showProgressDialog to have run at least once, because the dialog is created there.
     */
    public void closeProgressDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

}
