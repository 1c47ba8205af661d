/*
 * Connects LoginFragment to its inflated layout: the constructor looks up each view by id, assigns
 * it to the fragment's field with a type check, and attaches a debouncing click listener that
 * forwards to the matching handler method. Each clickable view is also kept in a field of this
 * class so unbind can detach its listener later. unbind clears the fragment's view fields and
 * every listener, and it can run only once, since a second call throws IllegalStateException.
 */
package com.torsarex.storytime.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.storytime.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginView;

  private View forgotPasswordButtonView;

  private View forgotUsernameButtonView;

  private View signUpButtonView;

  private View eulaView;

  private View termsView;

  private View contactUsButtonView;

  /**
   * The required lookups throw when an id is missing from source or the view has the wrong type,
   * and the quoted description names the field or method in that error, so a layout missing any of
   * these ids fails here instead of on the first click.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_image_view, "field 'mLoginImageView' and method 'login'");
    target.mLoginImageView = Utils.castView(view, R.id.login_image_view, "field 'mLoginImageView'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run once after the
    // first, so a quick double tap reaches login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'mForgotPasswordButton' and method 'forgotPassword'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'mForgotPasswordButton'", Button.class);
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_username_button, "field 'mForgotUsername' and method 'forgotUsername'");
    target.mForgotUsername = Utils.castView(view, R.id.forgot_username_button, "field 'mForgotUsername'", Button.class);
    forgotUsernameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mSignUpButton' and method 'signUp'");
    target.mSignUpButton = Utils.castView(view, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.eula_text_view, "field 'mEulaTextView' and method 'privacyPolicy'");
    target.mEulaTextView = Utils.castView(view, R.id.eula_text_view, "field 'mEulaTextView'", TextView.class);
    eulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_text_view, "field 'mTermsTextView' and method 'showTermsAndConditions'");
    target.mTermsTextView = Utils.castView(view, R.id.terms_and_conditions_text_view, "field 'mTermsTextView'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showTermsAndConditions();
      }
    });
    target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.copyright_text_view, "field 'mCopyrightTextView'", TextView.class);
    // contact_us_button has a click handler but no field in the fragment, so only its listener is
    // attached and nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.contact_us_button, "method 'callUs'");
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callUs();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object itself lives on.
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mLoginImageView = null;
    target.mForgotPasswordButton = null;
    target.mForgotUsername = null;
    target.mSignUpButton = null;
    target.mEulaTextView = null;
    target.mTermsTextView = null;
    target.mCopyrightTextView = null;

    // Removing each listener drops the references the views hold, through the anonymous listeners,
    // back to the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    forgotUsernameButtonView.setOnClickListener(null);
    forgotUsernameButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    eulaView.setOnClickListener(null);
    eulaView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
  }
}
