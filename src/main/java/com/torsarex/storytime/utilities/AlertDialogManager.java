/*
 * Shows modal MaterialDialog popups through static helpers. The two informationDialog overloads
 * build the same black-on-white dialog with a teal OK button: one takes the message as a string
 * resource id, the other as plain text. showCredits puts the credits layout in a dialog with a
 * CLOSE button. Each call builds and shows a new dialog, and each button handler only dismisses
 * it.
 */
package com.torsarex.storytime.utilities;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.R;

public class AlertDialogManager {

    private EditText mReset;

    /**
     * Both int parameters are string resource ids that the builder resolves. The title is an id in
     * both overloads.
     */
    public static void informationDialog(Context context, int message, int title) {

        // show() attaches a window, so the context must be able to host a dialog, normally an
        // Activity.
        new MaterialDialog.Builder(context)
                .title(title)
                .titleColor(ContextCompat.getColor(context, R.color.black))
                .content(message)
                .contentColor(ContextCompat.getColor(context, R.color.black))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .positiveText("OK")
                .positiveColor(ContextCompat.getColor(context, R.color.teal_dialog_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    public static void informationDialog(Context context, String message, int title) {

        new MaterialDialog.Builder(context)
                .title(title)
                .titleColor(ContextCompat.getColor(context, R.color.black))
                .content(message)
                .contentColor(ContextCompat.getColor(context, R.color.black))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .positiveText("OK")
                .positiveColor(ContextCompat.getColor(context, R.color.teal_dialog_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    public static void showCredits(Context context){
        // The true argument wraps the credits layout in a scroll view so long content can still be
        // reached on small screens.
        new MaterialDialog.Builder(context)
                .title("Credits")
                .customView(R.layout.credits, true)
                .positiveText("CLOSE")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
