/*
 * Builds the app's landing screen and routes the user from it. onCreate must set the layout before
 * ButterKnife binds the annotated fields, and it creates the preference helper that onResume
 * reads. onResume recomputes which buttons show from the stored login state each time the screen
 * returns to the foreground. The click handlers start the story screen, reset saved progress, show
 * the credits dialog, log out and move to sign-up/login, or open the transaction list.
 */
package com.torsarex.storytime.activities.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.landscape.LandscapeActivity;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.fragments.landing.CreditsFragment;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AppProgressManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class LandingActivity extends AppCompatActivity {

    private static final String TAG = LandingActivity.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.landing_login_logout_button)
    Button mLoginLogoutButton;
    @BindView(R.id.landing_account_button)
    Button mAccountButton;
    @BindView(R.id.landing_transaction_button)
    Button mTransactionsButton;
    @BindView(R.id.landing_email_text_view)
    TextView mEmailTextView;
    @BindView(R.id.landing_credits_button)
    Button mCreditsButton;
    APIMethods apiMethods;
    APIService apiService;
    TelephonyManager telephonyManager;

    private SharedPrefUtils mSharedPrefUtils;

    String deviceId = "";
    String subscribeId = "";
    String androidVersion = null;
    private String balance;


    /**
     * Callers build the launch intent through this factory, so they need nothing else from this
     * class.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LandingActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated later pass through its
        // interceptors; this must happen here, before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        Timber.i("this is the oncreate method");
        // Binding must follow setContentView because the binder looks up required views in the
        // window's decor view, and the layout's views only exist once it is set.
        ButterKnife.bind(this);

        mContext = this;

        mSharedPrefUtils = SharedPrefUtils.newInstance(this);

        apiMethods = new APIMethods(mContext);

        apiService = APIUtils.getAPIService();

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This check sits in onResume rather than onCreate, so returning from login or logout
        // shows the current state without recreating the activity. The account button is hidden in
        // both branches.
        if (mSharedPrefUtils.isUserLoggedIn()) {
            mLoginLogoutButton.setText(R.string.logout);
            mLoginLogoutButton.setVisibility(View.VISIBLE);

            mAccountButton.setVisibility(View.GONE);

            mEmailTextView.setVisibility(View.VISIBLE);
            mTransactionsButton.setVisibility(View.VISIBLE);
            // The "%s" format returns the joined text unchanged, so a stored name "N" displays as
            // "Welcome back N".
            mEmailTextView.setText(String.format("%s", "Welcome back "+mSharedPrefUtils.getUserName()));
        } else {
            // The logged-out branch changes only the label and leaves the button's visibility as
            // the layout or an earlier resume set it.
            mLoginLogoutButton.setText(R.string.login);

            mAccountButton.setVisibility(View.GONE);

            mEmailTextView.setVisibility(View.GONE);
            mTransactionsButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.landing_start_button)
    public void onStartButtonClicked() {
        startActivity(LandscapeActivity.newIntent(this));
    }

    @OnClick(R.id.landing_reset_button)
    public void onResetButtonClicked() {
        // Progress is cleared before the toast, so the confirmation appears only after
        // resetAppProgress returns without throwing.
        AppProgressManager.getInstance().resetAppProgress(this);

        Toast.makeText(this, R.string.reset_successful, Toast.LENGTH_LONG)
                .show();
    }

    @OnClick(R.id.landing_credits_button)
    public void onCreditsButtonClicked() {

        //Instantiate and present Credits fragment
        CreditsFragment.newInstance()
                .show(getSupportFragmentManager(), "CreditFragment");
    }

    @OnClick(R.id.landing_login_logout_button)
    public void onLoginLogoutButtonClicked() {
        // Clears the login state whatever the button's label says. finish() then removes this
        // screen, so pressing Back from sign-up/login does not return to a landing screen built
        // for the old state.
        SharedPrefUtils.newInstance(mContext).logout();
        startActivity(SignUpLoginActivity.newIntent(mContext));
        finish();
    }

    @OnClick(R.id.landing_account_button)
    public void onAccountButtonClicked() {
        // Only shows a toast, and onResume hides this button in both login states.
        Toast.makeText(this, "Account button clicked", Toast.LENGTH_LONG).show();

    }

    @OnClick(R.id.landing_transaction_button)
    void onTransactionsButtonClicked() {
        // Explicit intent with no extras, because TransactionsActivity loads its own data with the
        // stored auth token.
        Intent viewTransaction = new Intent(this, TransactionsActivity.class);
        startActivity(viewTransaction);
    }
}
