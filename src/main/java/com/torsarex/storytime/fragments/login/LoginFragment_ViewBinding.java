package com.torsarex.storytime.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

/**
 * Wires each annotated field and click method of LoginFragment to its view, and undoes all of it
 * in unbind.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View view7f09015b;

  private View view7f090109;

  private View view7f09010a;

  private View view7f0901ec;

  private View view7f0900fa;

  private View view7f090222;

  private View view7f0900cf;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    // findRequiredView fails if the layout lacks this id, with the message naming the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.login_image_view, "field 'mLoginImageView' and method 'login'");
    target.mLoginImageView = Utils.castView(view, R.id.login_image_view, "field 'mLoginImageView'", TextView.class);
    view7f09015b = view;
    // The debouncing listener drops a second tap that comes right after the first, so a double tap
    // does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'mForgotPasswordButton' and method 'forgotPassword'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'mForgotPasswordButton'", Button.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_username_button, "field 'mForgotUsername' and method 'forgotUsername'");
    target.mForgotUsername = Utils.castView(view, R.id.forgot_username_button, "field 'mForgotUsername'", Button.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mSignUpButton' and method 'signUp'");
    target.mSignUpButton = Utils.castView(view, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.eula_text_view, "field 'mEulaTextView' and method 'privacyPolicy'");
    target.mEulaTextView = Utils.castView(view, R.id.eula_text_view, "field 'mEulaTextView'", TextView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_text_view, "field 'mTermsTextView' and method 'showTermsAndConditions'");
    target.mTermsTextView = Utils.castView(view, R.id.terms_and_conditions_text_view, "field 'mTermsTextView'", TextView.class);
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsAndConditions();
      }
    });
    target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright_text_view, "field 'mCopyrightTextView'", TextView.class);
    // The contact button has no field in the fragment and is kept only for its click handler.
    view = Utils.findRequiredView(source, R.id.contact_us_button, "method 'callUs'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUs();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind twice fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second call always hits the check
    // above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment lives on.
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginImageView = null;
    target.mForgotPasswordButton = null;
    target.mForgotUsername = null;
    target.mSignUpButton = null;
    target.mEulaTextView = null;
    target.mTermsTextView = null;
    target.mCopyrightTextView = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // handler.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
