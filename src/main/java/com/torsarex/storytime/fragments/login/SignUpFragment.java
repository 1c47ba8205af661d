/*
 * Collects a sign-up form, checks it on the device and, when every check passes, hands a
 * SignUpRequest to APIMethods.signUp. onCreateView inflates the layout, binds the view fields
 * through ButterKnife and creates the API helpers and the progress dialog manager, so all of these
 * exist before any click handler can run. A click on the sign-up button runs submit, which calls
 * isValid; isValid reads the inputs into the String fields and marks failing inputs with an error
 * background and message, and submit then builds the request from those same fields. A second
 * button opens the dial pad, first asking for the CALL_PHONE permission when it is not yet held.
 */
package com.torsarex.storytime.fragments.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarex.storytime.R;
import com.torsarex.storytime.models.api.registration.SignUpRequest;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AlertDialogManager;
import com.torsarex.storytime.utilities.Connection;
import com.torsarex.storytime.utilities.Constants;
import com.torsarex.storytime.utilities.ProgressDialogManager;
import com.torsarex.storytime.utilities.VerificationUtility;
import com.hbb20.CountryCodePicker;

import timber.log.Timber;

/**
 * Fragment holding the sign-up form; its view fields are usable only between onCreateView and
 * unbinding.
 */
public class SignUpFragment extends Fragment {


    @BindView(R.id.countryCode)
    CountryCodePicker mCountryCodePicker;
    @BindView(R.id.fname_edit_text)
    EditText mFnameEditText;
    @BindView(R.id.lname_edit_text)
    EditText mLastNameEditText;
    @BindView(R.id.username_edit_text)
    EditText mUsernameEditText;
    @BindView(R.id.phone_edit_text)
    EditText mPhoneEditText;
    @BindView(R.id.referral_code_edit_text)
    EditText mReferralCodeEditText;
    @BindView(R.id.email_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.confirm_password_edit_text)
    EditText mConfirmPasswordEditText;
    @BindView(R.id.sign_up_button)
    Button mSignUpButton;
    @BindView(R.id.sign_up_text__view)
    TextView mSignUpTextView;



    /**
     * The hosting activity, captured in onCreateView and used for the API helper, toasts, dialogs
     * and permission checks.
     */
    private Context mContext;
    /**
     * Trimmed input values written by isValid and read by submit right after it returns; when the
     * connection check fails they are not updated and keep the previous attempt's values, or null
     * on the first attempt.
     */
    private String fname;
    private String lname;
    private String username;
    private String phone;
    private String referralCode;
    private String email;
    private String password;
    private String confirmedPassword;

    private APIService mApiService;
    /**
     * Performs the sign-up network call; built with the activity context so it can act on the
     * screen.
     */
    private APIMethods mApiMethods;
    private ProgressDialogManager mProgressManager;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        // Binding has to come before init and any handler, since they touch the bound views.
        ButterKnife.bind(this, view);


        mContext = getActivity();
        mApiService = APIUtils.getAPIService();
        mApiMethods = new APIMethods(mContext);

        init();

        return view;
    }

    /**
     * Sends the request only when isValid returns true; the username goes through
     * VerificationUtility.cleanedUsername, while the other values are sent as isValid trimmed
     * them.
     */
    @OnClick(R.id.sign_up_button)
    public void submit(){
        if(isValid()){

            SignUpRequest signUpRequest = new SignUpRequest();
            signUpRequest.setFirstName(fname);
            signUpRequest.setLastName(lname);
            signUpRequest.setUsername(VerificationUtility.cleanedUsername(username));
            signUpRequest.setPhoneNumber(phone);
            signUpRequest.setEmail(email);
            signUpRequest.setPassword(password);
            signUpRequest.setReferralCode(referralCode);

            mApiMethods.signUp(signUpRequest);
        }
        // These log lines run on every click, whether or not validation passed.
        Timber.d("fname "+fname);
        Timber.d("lname "+lname);
        Timber.d("Username "+username);
        Timber.d("phone "+phone);
        Timber.d("email "+email);
        Timber.d("ref code "+referralCode);
    }

    /**
     * If CALL_PHONE is already granted the dial pad opens at once; otherwise the permission is
     * requested and the dial pad is opened later from onRequestPermissionsResult.
     */
    @OnClick(R.id.contact_us_button_register)
    void callUsRegister() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Constants.openDialPad(mContext);
        }
        else {
            // True when the user has denied the permission before; a toast is shown but the
            // request below is still made.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                Toast.makeText(mContext, "Permission was not granted",
                        Toast.LENGTH_LONG).show();
            }
            String[] permissions=new String[1];
            permissions[0]=Manifest.permission.CALL_PHONE;
            // The fragment's own requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult with the same request code.
            requestPermissions(permissions, Constants.REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call-phone request code is handled here; any other code falls through to the
        // superclass.
        switch (requestCode) {
            case Constants.REQUEST_CALL_PHONE: {
                // grantResults is empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Constants.openDialPad(mContext);
                } else {
                    Toast.makeText(mContext, "Permission was not granted",
                            Toast.LENGTH_LONG).show();
                }
                break;
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void init(){
        mProgressManager = new ProgressDialogManager(mContext);
    }

    /**
     * Reads, trims and checks every input, marking each field with the error or normal background,
     * and returns true only when the device is connected and every check passes.
     */
    private boolean isValid(){

        // Starts false and only the first-name branch sets it to true; every later check can only
        // set it to false, so the first-name result decides the starting point and any later
        // failure wins.
        boolean isValid = false;

        // Without a connection no input is read, a dialog is shown and false is returned.
        if(Connection.isConnected(mContext)){

            fname = mFnameEditText.getText().toString().trim();
            lname = mLastNameEditText.getText().toString().trim();
            username = mUsernameEditText.getText().toString().trim();
            // The picker's code is prepended to the typed digits, e.g. "+44" and " 7700900123 "
            // give "+447700900123", so phone is non-empty whenever the picker returns a code.
            phone = mCountryCodePicker.getSelectedCountryCodeWithPlus()+mPhoneEditText.getText().toString().trim();
            email = mEmailEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            confirmedPassword = mConfirmPasswordEditText.getText().toString().trim();
            referralCode = mReferralCodeEditText.getText().toString().trim();

            if(isEmpty(fname)){
                isValid = false;
                mFnameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                mFnameEditText.setError(getActivity().getString(R.string.hint_login_fname));
            }else{
                isValid = true;
                mFnameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mFnameEditText.setError(null);
            }
            if(isEmpty(lname)){
                isValid = false;
                mLastNameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                mLastNameEditText.setError(getActivity().getString(R.string.hint_login_lname));
            }else{
                mLastNameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mLastNameEditText.setError(null);
            }
            if(isEmpty(username)){
                isValid = false;
                mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                mUsernameEditText.setError(getActivity().getString(R.string.hint_login_username));
            }else{
                mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mUsernameEditText.setError(null);
            }

            // Leading and trailing spaces were trimmed, so this catches only inner spaces such as
            // "john doe"; the else branch clears the mark only for a non-empty name, keeping the
            // empty-name error set just above.
            if (VerificationUtility.containsWhiteSpace(username)) {
                isValid = false;
                mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                mUsernameEditText.setError(getActivity().getString(R.string.hint_login_username));
                Toast.makeText(mContext, getString(R.string.error_username_white_space), Toast.LENGTH_SHORT).show();
            } else if (!isEmpty(username)) {
                mUsernameEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mUsernameEditText.setError(null);
            }

            // Validity is judged on the combined number with its country code.
            if(isEmpty(phone) || !VerificationUtility.isValidPhoneNumber(phone)){
                isValid = false;
                mPhoneEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                mPhoneEditText.setError(getActivity().getString(R.string.hint_login_phone));
            }
            else if (mPhoneEditText.getText().toString().charAt(0) == '0'){
                isValid = false;
                mPhoneEditText.setError("Enter your number without a 0 at the start");
            }
            else{
                mPhoneEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mPhoneEditText.setError(null);
            }

            // When any of the three is empty, only presence is checked and each empty field is
            // marked; format and match are checked only when all three are present.
            if(isEmpty(email) || isEmpty(password) || isEmpty(confirmedPassword)){

                if(isEmpty(email)){
                    isValid = false;
                    mEmailEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                    mEmailEditText.setError(getActivity().getString(R.string.invalid_email));
                }else{
                    mEmailEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                    mEmailEditText.setError(null);
                }
                if(isEmpty(password)){
                    isValid = false;
                    mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                    mPasswordEditText.setError(getActivity().getString(R.string.missing_passwords));
                }else{
                    mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                    mPasswordEditText.setError(null);
                }
                if(isEmpty(confirmedPassword)){
                    isValid = false;
                    mConfirmPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                    mConfirmPasswordEditText.setError(getActivity().getString(R.string.missing_passwords));
                }else{
                    mConfirmPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                    mConfirmPasswordEditText.setError(null);
                }
            }else{

                // The three marks are cleared first; the checks below mark again the fields that
                // fail.
                mEmailEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mEmailEditText.setError(null);
                mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mPasswordEditText.setError(null);
                mConfirmPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_edit_text));
                mConfirmPasswordEditText.setError(null);
                if(!VerificationUtility.isValidEmail(email) || !passwordMatch()){
                    if(!VerificationUtility.isValidEmail(email)){
                        isValid = false;
                        mEmailEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                        mEmailEditText.setError(getActivity().getString(R.string.invalid_email));
                    }
                    if(!passwordMatch()){
                        isValid = false;
                        mPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                        mConfirmPasswordEditText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sign_up_error_edit_text));
                        mPasswordEditText.setError(getActivity().getString(R.string.passwords_mismatch));
                        mConfirmPasswordEditText.setError(getActivity().getString(R.string.passwords_mismatch));
                    }
                }
            }
        }else
            {
                // Shown instead of field errors; isValid stays false, so submit sends nothing.
                AlertDialogManager.informationDialog(mContext, R.string.missing_connection,
                        R.string.missing_information);
            }

        return isValid;
    }

    private boolean passwordMatch(){
        // Exact, case-sensitive comparison of the trimmed values, so "abc " and "abc" count as a
        // match.
        return password.contentEquals(confirmedPassword);
    }

    /**
     * TextUtils.isEmpty is true for null as well as for a zero-length string.
     */
    private boolean isEmpty(String value){
        return TextUtils.isEmpty(value);
    }

}
