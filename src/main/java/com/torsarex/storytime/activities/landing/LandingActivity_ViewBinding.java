/*
 * Connects LandingActivity's annotated fields and click methods to real views. The constructor
 * looks up each id under the source view, casts it to the field's type, assigns it into the
 * activity, and attaches a listener that forwards clicks to the matching handler. It keeps each
 * clicked view in its own field so that unbind can later detach the listeners and clear the
 * activity's view fields. unbind may run only once, because a second call throws.
 */
package com.torsarex.storytime.activities.landing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;

    private View loginLogoutButtonView;
    private View accountButtonView;
    private View transactionButtonView;
    private View creditsButtonView;
    private View startButtonView;
    private View resetButtonView;

    @UiThread
    public LandingActivity_ViewBinding(LandingActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandingActivity_ViewBinding(final LandingActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception thrown when the id is missing or,
        // in castView, has the wrong type.
        view = Utils.findRequiredView(source, R.id.landing_login_logout_button, "field 'mLoginLogoutButton' and method 'onLoginLogoutButtonClicked'");
        target.mLoginLogoutButton = Utils.castView(view, R.id.landing_login_logout_button, "field 'mLoginLogoutButton'", Button.class);
        // Keeps this view so that unbind can remove its listener even after the activity field is
        // cleared.
        loginLogoutButtonView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap on logout
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginLogoutButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.landing_account_button, "field 'mAccountButton' and method 'onAccountButtonClicked'");
        target.mAccountButton = Utils.castView(view, R.id.landing_account_button, "field 'mAccountButton'", Button.class);
        accountButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAccountButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.landing_transaction_button, "field 'mTransactionsButton' and method 'onTransactionsButtonClicked'");
        target.mTransactionsButton = Utils.castView(view, R.id.landing_transaction_button, "field 'mTransactionsButton'", Button.class);
        transactionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTransactionsButtonClicked();
            }
        });
        // The email view has no click handler, so the binding stores no view for it and unbind
        // only nulls the field.
        target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.landing_email_text_view, "field 'mEmailTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.landing_credits_button, "field 'mCreditsButton' and method 'onCreditsButtonClicked'");
        target.mCreditsButton = Utils.castView(view, R.id.landing_credits_button, "field 'mCreditsButton'", Button.class);
        creditsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCreditsButtonClicked();
            }
        });
        // Start and reset have handlers but no fields in LandingActivity, so only the listener is
        // wired here.
        view = Utils.findRequiredView(source, R.id.landing_start_button, "method 'onStartButtonClicked'");
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStartButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.landing_reset_button, "method 'onResetButtonClicked'");
        resetButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onResetButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LandingActivity target = this.target;
        // A null target means unbind already ran, and throwing makes a second call fail loudly
        // instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding itself no longer holds the
        // activity.
        this.target = null;

        target.mLoginLogoutButton = null;
        target.mAccountButton = null;
        target.mTransactionsButton = null;
        target.mEmailTextView = null;
        target.mCreditsButton = null;

        // Removing each listener drops the anonymous class, which captures the target, so a view
        // that outlives the activity no longer keeps it reachable.
        loginLogoutButtonView.setOnClickListener(null);
        loginLogoutButtonView = null;
        accountButtonView.setOnClickListener(null);
        accountButtonView = null;
        transactionButtonView.setOnClickListener(null);
        transactionButtonView = null;
        creditsButtonView.setOnClickListener(null);
        creditsButtonView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
    }
}
