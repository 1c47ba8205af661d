/*
 * Tests the login screen of SignUpLoginActivity under Robolectric against an ApiStandIn server
 * that setUp seeds with one account before launching the activity. The helpers type into the
 * fields, click, and then drain the main looper, so work the click posts has run before any
 * assertion. Server replies arrive asynchronously, so tests that depend on a reply poll with
 * ApiStandIn.waitFor or waitForDialogWith rather than asserting straight after the click. Other
 * tests cover local field checks, the forgot-password and forgot-username dialogs, the terms and
 * privacy pages, and the contact call, whose CALL_PHONE permission result the test delivers by
 * hand.
 */
package com.torsarex.storytime.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.landing.LandingActivity;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.network.APIMethods;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import storyapi.Account;

/** J5 and J7 to J10: the login screen against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    private SignUpLoginActivity mActivity;

    @Before
    public void setUp() {
        // resetApp runs before the account is seeded and the activity launched, so whatever it
        // clears cannot remove this test's setup.
        TestSupport.resetApp();
        Account account = new Account();
        account.id = 7;
        account.username = "amina";
        account.password = "secret1";
        account.email = "amina@mail.example";
        account.token = "amina-token";
        // The map is keyed by username, and this key is the username the tests log in with.
        api.server().accounts.put("amina", account);
        mActivity = TestSupport.launch(SignUpLoginActivity.class,
                SignUpLoginActivity.newIntent(RuntimeEnvironment.getApplication())).get();
    }

    private void tap(int id) {
        mActivity.findViewById(id).performClick();
        // Runs the tasks the click posted to the main looper, such as field errors or dialogs, so
        // callers can assert on them at once.
        ShadowLooper.idleMainLooper();
    }

    private void logIn(String username, String password) {
        ((EditText) mActivity.findViewById(R.id.username_edit_text)).setText(username);
        ((EditText) mActivity.findViewById(R.id.password_edit_text)).setText(password);
        tap(R.id.login_image_view);
    }

    /** Types into the shown forgot-password/username dialog and taps SEND. */
    private static MaterialDialog send(String text) {
        // Reads the most recent dialog, so it must be called right after the dialog opens; both
        // forgot dialogs keep their input under R.id.username, whether it takes a username or an
        // email.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.username)).setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void rightPasswordLogsInAndOpensLanding() {
        logIn("amina", "secret1");

        // peek, unlike getNextStartedActivity, leaves the started intent in the queue while the
        // test waits for the login reply.
        ApiStandIn.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        LandingActivity landing = TestSupport.open(mActivity);
        assertTrue(TestSupport.shownTexts(landing.getWindow().getDecorView()).contains("Welcome back amina"));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        // A username of one space is expected to count as empty, just like the blank password.
        logIn(" ", "");

        assertEquals("Enter your username", ((EditText) mActivity.findViewById(R.id.username_edit_text)).getError());
        assertEquals("Enter your password", ((EditText) mActivity.findViewById(R.id.password_edit_text)).getError());
        // No dialog of any kind is expected, which the test takes to mean that no request was
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        logIn("amina", "wrong");

        // The error dialog is read back as title, the server's message word for word, and the
        // button label, in that order.
        assertEquals(Arrays.asList("Error", "Unable to log in with provided credentials.", "OK"),
                ApiStandIn.waitForDialogWith("Unable to log in with provided credentials."));
        // get, unlike peek, removes the intent; null means the failed login started no screen.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void anErrorPageInPlaceOfTheServerErrorSaysTheRequestFailed() throws Exception {
        // Every request now gets a 502 whose body is an HTML page rather than the server's usual
        // error, and the activity from setUp is replaced by one launched after this setting.
        api.answerEveryRequestWith(502, "<html><body>Bad Gateway</body></html>");
        mActivity = TestSupport.launch(SignUpLoginActivity.class,
                SignUpLoginActivity.newIntent(RuntimeEnvironment.getApplication())).get();

        logIn("amina", "secret1");

        // With no usable message in the body, the dialog is expected to show the fixed
        // APIMethods.REQUEST_FAILED text instead of the page.
        assertEquals(Arrays.asList("Error", APIMethods.REQUEST_FAILED, "OK"),
                ApiStandIn.waitForDialogWith(APIMethods.REQUEST_FAILED));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheUsernameAndShowsTheServerMessage() {
        tap(R.id.forgot_password_button);
        // An empty username is refused locally with a toast, and the dialog is expected to be
        // shown again as a new instance with the same title.
        MaterialDialog first = send("");

        assertEquals("Username required.", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ApiStandIn.dialogTexts().contains("Forgot Password"));

        // send reads the latest dialog, so this second input goes into the dialog shown again, not
        // into first.
        send("amina");

        assertEquals(Arrays.asList("Success", "Password reset instructions have been sent to your email.", "OK"),
                ApiStandIn.waitForDialogWith("Password reset instructions have been sent to your email."));
    }

    @Test
    public void forgotUsernameSendsTheEmailAndShowsTheServerMessage() {
        tap(R.id.forgot_username_button);
        // An address with nothing after the @ is expected to be refused locally, before any
        // request.
        MaterialDialog first = send("amina@");

        assertEquals("Enter valid email address.", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ApiStandIn.dialogTexts().contains("Forgot Username"));

        send("amina@mail.example");

        assertEquals(Arrays.asList("Success", "Your username has been sent to your email.", "OK"),
                ApiStandIn.waitForDialogWith("Your username has been sent to your email."));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        // The page opens inside the same activity, so its title and web view are looked up from
        // the activity.
        tap(R.id.terms_and_conditions_text_view);

        assertEquals("Terms & Conditions",
                ((android.widget.TextView) mActivity.findViewById(R.id.privacy_policy_title)).getText().toString());
        WebView page = mActivity.findViewById(R.id.privacy_policy_web_view);
        assertEquals("http://app.example/terms-of-use/", shadowOf(page).getLastLoadedUrl());

        // Back returns to the login form so the second link can be tapped; the web view is then
        // looked up again rather than reusing the first reference.
        mActivity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(R.id.eula_text_view);

        assertEquals("Privacy Policy",
                ((android.widget.TextView) mActivity.findViewById(R.id.privacy_policy_title)).getText().toString());
        page = mActivity.findViewById(R.id.privacy_policy_web_view);
        assertEquals("http://app.example/privacy/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void contactUsAsksThenCallsTheNumberOnceAllowed() {
        tap(R.id.contact_us_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ApiStandIn.dialogTexts().contains("Call us now?"));

        // Confirming the call is expected to request CALL_PHONE and not to start the call yet.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        // Robolectric does not answer a permission request by itself, so the test grants
        // CALL_PHONE and passes the result back with the request's own code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent call = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is compared exactly as the app writes it into the tel: data, spaces included.
        assertEquals("tel: 07 00 123 456", call.getDataString());
    }
}
