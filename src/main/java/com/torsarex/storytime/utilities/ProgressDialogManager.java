package com.torsarex.storytime.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Wraps a blocking progress dialog for one context.
 */
public class ProgressDialogManager {

    private Context mContext;
    private ProgressDialog mProgressDialog;
    private ProgressBar mProgressBar;

    public ProgressDialogManager(Context context) {
        mContext = context;
    }


    public void showProgressBar() {
        // The bar is created but never attached to a layout, so changing its visibility shows
        // nothing on screen.
        mProgressBar = new ProgressBar(mContext, null, android.R.style.Widget_ProgressBar);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void closeProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void showProgressDialog(String message) {
        // Every call makes a new dialog, so an older one still showing loses its reference and can
        // no longer be closed here.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }


    /**
     * Must follow showProgressDialog; before that the dialog is null.
     */
    public void closeProgressDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

}
