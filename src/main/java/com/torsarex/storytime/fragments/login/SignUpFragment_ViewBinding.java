/*
 * Connects SignUpFragment to its inflated layout: the constructor looks up each view by id, casts
 * it to the field's type and stores it on the fragment, then attaches click listeners that forward
 * to submit and callUsRegister. The two clickable views are also kept here so unbind can remove
 * their listeners. unbind clears the target and every view field, and a second call throws
 * IllegalStateException.
 */
package com.torsarex.storytime.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;
import com.hbb20.CountryCodePicker;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private SignUpFragment target;

  private View signUpButtonView;

  private View contactUsButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails with an exception naming
    // the field in the description string.
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mFnameEditText = Utils.findRequiredViewAsType(source, R.id.fname_edit_text, "field 'mFnameEditText'", EditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.lname_edit_text, "field 'mLastNameEditText'", EditText.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'mUsernameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'mPhoneEditText'", EditText.class);
    target.mReferralCodeEditText = Utils.findRequiredViewAsType(source, R.id.referral_code_edit_text, "field 'mReferralCodeEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'mConfirmPasswordEditText'", EditText.class);
    // The sign-up button is looked up once and serves as both the mSignUpButton field and the view
    // that gets the submit listener.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mSignUpButton' and method 'submit'");
    target.mSignUpButton = Utils.castView(view, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
    signUpButtonView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    target.mSignUpTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_text__view, "field 'mSignUpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_us_button_register, "method 'callUsRegister'");
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callUsRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local, checked and then nulled, so a second unbind fails instead
    // of clearing twice.
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryCodePicker = null;
    target.mFnameEditText = null;
    target.mLastNameEditText = null;
    target.mUsernameEditText = null;
    target.mPhoneEditText = null;
    target.mReferralCodeEditText = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordEditText = null;
    target.mSignUpButton = null;
    target.mSignUpTextView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
  }
}
