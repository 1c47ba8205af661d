/*
 * Login screen that reads a username and password, checks that both are non-empty, and sends them
 * in a LoginRequest through APIMethods when Connection reports a network. onCreateView binds the
 * views and creates the context and API helpers that every click handler uses, so no handler can
 * run before the view exists. Forgot-password and forgot-username each open a dialog built on the
 * password_reset layout; its input field is stored in mReset and read when SEND is pressed, and an
 * invalid entry shows a toast and opens the dialog again. Sign-up and the two policy links push a
 * new fragment onto the back stack, and the contact option asks before dialing, requesting
 * CALL_PHONE on Android 6.0 and later.
 */
package com.torsarex.storytime.fragments.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.eula.PrivacyPolicyFragment;
import com.torsarex.storytime.models.api.registration.LoginRequest;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.utilities.AlertDialogManager;
import com.torsarex.storytime.utilities.Connection;
import com.torsarex.storytime.utilities.Constants;
import com.torsarex.storytime.utilities.ProgressDialogManager;
import com.torsarex.storytime.utilities.VerificationUtility;

import timber.log.Timber;

public class LoginFragment extends Fragment {
    private String TAG = LoginFragment.class.getSimpleName();
    /**
     * Activity captured in onCreateView and null until then; every dialog, toast and connectivity
     * check in this class uses it.
     */
    private Context mContext;
    private APIMethods mApiMethods;
    /**
     * Trimmed field values written by isValid on each login attempt and read straight afterwards
     * by login; between clicks they hold the last attempt's values.
     */
    private String username, password;
    /**
     * Input field of the most recently built reset dialog; each dialog method reassigns it after
     * build, so a SEND callback reads the field of the newest dialog.
     */
    private EditText mReset;
    private ProgressDialogManager mProgressDialogManager;
    @BindView(R.id.username_edit_text)
    EditText mUsernameEditText;
    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.login_image_view)
    TextView mLoginImageView;
    @BindView(R.id.forgot_password_button)
    Button mForgotPasswordButton;
    @BindView(R.id.forgot_username_button)
    Button mForgotUsername;
    @BindView(R.id.sign_up_button)
    Button mSignUpButton;
    @BindView(R.id.eula_text_view)
    TextView mEulaTextView;
    @BindView(R.id.terms_and_conditions_text_view)
    TextView mTermsTextView;
    @BindView(R.id.copyright_text_view)
    TextView mCopyrightTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the container's existing children first keeps the login layout from being drawn
        // over them; attachToRoot is false because the fragment manager attaches the returned view
        // itself.
        if (container != null) {
            container.removeAllViews();
        }
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must happen before any click can reach login or isValid, because both read the
        // bound EditTexts.
        ButterKnife.bind(this, root);
        mProgressDialogManager = new ProgressDialogManager(getActivity());
        mContext = getActivity();
        mApiMethods = new APIMethods(getActivity());
        return root;
    }

    /**
     * Login method to pass username and password to API.
     * Performs an authentication if information is valid. */
    @OnClick(R.id.login_image_view)
    public void login() {
        // isValid also stores the trimmed username and password fields, so it must run before the
        // request is built from them.
        if (isValid()) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setUsername(username);
            loginRequest.setPassword(password);

            // Without a connection no request is sent and an information dialog explains why; the
            // typed values stay in the fields for the next try.
            if (Connection.isConnected(mContext)) {
                mApiMethods.login(loginRequest);
            } else {
                Timber.d("login");
                AlertDialogManager.informationDialog(mContext, R.string.missing_connection, R.string.internet_connection);
            }
        }
    }

    /** Forgot password method to pass username to API.*/
    @OnClick(R.id.forgot_password_button)
    public void forgotPassword() {
        if (Connection.isConnected(mContext)) {
            showResetDialog();
        } else {
            AlertDialogManager.informationDialog(mContext, R.string.missing_connection, R.string.internet_connection);
        }
    }

    /** ForgotUsername method to pass email address to API.*/
    @OnClick(R.id.forgot_username_button)
    public void forgotUsername() {
        if (Connection.isConnected(mContext)) {
            forgotUsernameDialog();
        } else {
            AlertDialogManager.informationDialog(mContext, R.string.missing_connection, R.string.internet_connection);
        }
    }

    @OnClick(R.id.sign_up_button)
    public void signUp() {
        replaceFragment(new SignUpFragment());
    }

    /** Displays Terms and Conditions fragment*/
    @OnClick(R.id.terms_and_conditions_text_view)
    void showTermsAndConditions() {
        // The title and page address go to PrivacyPolicyFragment, which replaceFragment adds above
        // this screen with a back-stack entry.
        replaceFragment(PrivacyPolicyFragment.newInstance("Terms & Conditions", "http://app.example/terms-of-use/"));
    }

    @OnClick(R.id.eula_text_view)
    void privacyPolicy() {
        replaceFragment(PrivacyPolicyFragment.newInstance("Privacy Policy", "http://app.example/privacy/"));
    }

    /** CallUs button click method.
     * Opens a dialog to ask for confirmation to dial.*/
    @OnClick(R.id.contact_us_button)
    void callUs() {
        // A yes/no dialog in which only the positive choice can lead to the dial pad, and only
        // once CALL_PHONE is held.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogWindowTitle);
        // set title
        builder.setTitle(R.string.contact);
        // set positive button
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runtime permissions exist from API 23 (M); on older versions CALL_PHONE is
                // granted at install time, so the dial pad opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                        Constants.openDialPad(mContext);
                    } else {
                        // The rationale toast appears only when the system reports that it should
                        // be shown; the request is sent either way, and the answer arrives in
                        // onRequestPermissionsResult.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                            Toast.makeText(mContext, "Allow this permissions to call us", Toast.LENGTH_LONG).show();
                        }
                        // Constants.REQUEST_CALL_PHONE is the code onRequestPermissionsResult
                        // matches to recognise this request.
                        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, Constants.REQUEST_CALL_PHONE);
                    }
                } else {
                    Constants.openDialPad(mContext);
                }
            }
        });
        // set negative button
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(mContext, "Call us next time :-)", Toast.LENGTH_LONG).show();
            }
        });
        // create and show the dialog box
        builder.create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results carrying REQUEST_CALL_PHONE are handled here, and only the first entry is
        // checked; an empty grantResults array counts as denied, so the dial pad is not opened.
        if (requestCode == Constants.REQUEST_CALL_PHONE){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Constants.openDialPad(mContext);
            } else {
                Toast.makeText(mContext, "Permission was not granted", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Method to validate input into edit texts fields.
     * The inputted parameters must not be empty.
     * If not successful, user is prompted to correct input fields.
     * Else valid is returned true.*/
    private boolean isValid() {
        // Trimming makes a username of only spaces count as empty, and the trimmed value is what
        // login sends.
        username = mUsernameEditText.getText().toString().trim();
        boolean valid = true;
        if (isEmpty(username)) {
            valid = false;
            mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
            mUsernameEditText.setError(getActivity().getString(R.string.hint_login_username));
        } else {
            mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
            mUsernameEditText.setError(null);
        }

        // The password is trimmed too, so leading or trailing spaces are never part of what login
        // sends.
        password = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            valid = false;
            mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
            mPasswordEditText.setError(getActivity().getString(R.string.hint_login_password));
        } else {
            mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
            mPasswordEditText.setError(null);
        }
        return valid;
    }

    /*Method to check if input is empty*/
    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The new fragment is added on top of this one in R.id.container rather than swapped in, and
     * the back-stack entry lets Back remove it and show the login screen again; nothing happens
     * when getFragmentManager returns null because the fragment is not attached.
     */
    private void replaceFragment(Fragment fragment) {
        if (getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /*Forgot Password: Method displays a Material Design Reset dialog.
    * Input field is checked if it is valid
    * Calls API methods and passes the username to the API*/
    public void showResetDialog() {
        // The custom view is created when the dialog is built, so mReset can be looked up only
        // between build and show; the positive callback reads it when SEND is pressed and CLOSE
        // does nothing.
        MaterialDialog resetDialog = new MaterialDialog.Builder(mContext)
                .title("Forgot Password")
                .titleColor(ContextCompat.getColor(mContext, R.color.black))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.password_reset, true)
                .positiveText("SEND")
                .negativeText("CLOSE")
                .positiveColor(ContextCompat.getColor(mContext, R.color.teal_dialog_color))
                .negativeColor(ContextCompat.getColor(mContext, R.color.teal_dialog_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // An empty entry shows a toast and opens a fresh dialog, which reassigns
                        // mReset to that dialog's field; any other trimmed text is passed to
                        // resetPassword.
                        String emailOrPassword = mReset.getText().toString().trim();
                        if (TextUtils.isEmpty(emailOrPassword)) {
                            Toast.makeText(mContext, "Username required.", Toast.LENGTH_SHORT).show();
                            showResetDialog();
                        } else {
                            mApiMethods.resetPassword(emailOrPassword);
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build();
        View view = resetDialog.getCustomView();
        mReset = view.findViewById(R.id.username);
        resetDialog.show();
    }

    /*Forgot Username: Method displays a Material Design Reset dialog.
    * Input field is checked if it is valid
    * Calls API methods and passes the email address to the API.*/
    public void forgotUsernameDialog() {
        // Same structure as showResetDialog, with the same layout and buttons, but the text is
        // sent as an email address to forgotUsername.
        MaterialDialog forgotUsername = new MaterialDialog.Builder(mContext)
                .title("Forgot Username")
                .titleColor(ContextCompat.getColor(mContext, R.color.black))
                .backgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .customView(R.layout.password_reset, true)
                .positiveText("SEND")
                .negativeText("CLOSE")
                .positiveColor(ContextCompat.getColor(mContext, R.color.teal_dialog_color))
                .negativeColor(ContextCompat.getColor(mContext, R.color.teal_dialog_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String email = mReset.getText().toString().trim();
                        // The entry must be non-empty and pass VerificationUtility.isValidEmail;
                        // either failure shows a toast and opens a fresh dialog in place of this
                        // one.
                        if (TextUtils.isEmpty(email) || !VerificationUtility.isValidEmail(email)) {
                            Toast.makeText(mContext, "Enter valid email address.", Toast.LENGTH_SHORT).show();
                            forgotUsernameDialog();
                        } else  {
                            mApiMethods.forgotUsername(email);
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build();
        View view = forgotUsername.getCustomView();
        // Because the password_reset layout is shared, its label and hint are rewritten here to
        // ask for an email address; showResetDialog keeps the layout's own text.
        TextView instructionLabel = view.findViewById(R.id.instructionLabel);
        instructionLabel.setText("Email Address");
        mReset = view.findViewById(R.id.username);
        mReset.setHint("Enter email Address");
        forgotUsername.show();
    }
}
