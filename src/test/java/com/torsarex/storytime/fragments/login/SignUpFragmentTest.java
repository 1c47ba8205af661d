/*
 * Tests the sign-up form, which SignUpLoginActivity shows over its login form in one container,
 * against an ApiStandIn server that starts with no accounts. openForm reaches the form the way a
 * user does, from the landing screen through login to sign up, and fill types all seven fields and
 * clicks the form's own sign-up button. Because the login form stays under the sign-up form and
 * both use some of the same view ids, field lookups go through form(), which takes the topmost
 * child of the container. The tests cover a good sign-up that reaches the server, Realm and the
 * landing screen, server errors shown in a dialog, field checks that send nothing, Back, and the
 * contact call.
 */
package com.torsarex.storytime.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.landing.LandingActivity;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.models.realm.User;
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

import io.realm.Case;
import io.realm.Realm;
import storyapi.Account;

/** J4, with Back and J10 from the form: the sign-up form against the API stand-in, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    /**
     * A fresh server per test; its accounts map is empty unless a test adds to it, which the last
     * test relies on.
     */
    @Rule
    public ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /** Landing → Login → "Sign up": the form, shown in the account screen's container. */
    private SignUpLoginActivity openForm() {
        // The landing screen is launched with no intent, and its login button starts
        // SignUpLoginActivity, which TestSupport.open takes from the landing screen.
        LandingActivity landing = TestSupport.launch(LandingActivity.class, null).get();
        landing.findViewById(R.id.landing_login_logout_button).performClick();
        SignUpLoginActivity activity = TestSupport.open(landing);
        activity.findViewById(R.id.sign_up_button).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The form on top of the container; the login form stays under it. */
    private static View form(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        // The last child of the container is the one drawn on top; activity.findViewById could
        // match the login form's views, such as username_edit_text, which share ids with the form.
        return container.getChildAt(container.getChildCount() - 1);
    }

    private static EditText field(Activity activity, int id) {
        return form(activity).findViewById(id);
    }

    private static void fill(Activity activity, String first, String last, String username, String phone,
                             String email, String password, String confirm) {
        field(activity, R.id.fname_edit_text).setText(first);
        field(activity, R.id.lname_edit_text).setText(last);
        field(activity, R.id.username_edit_text).setText(username);
        field(activity, R.id.phone_edit_text).setText(phone);
        field(activity, R.id.email_edit_text).setText(email);
        field(activity, R.id.password_edit_text).setText(password);
        field(activity, R.id.confirm_password_edit_text).setText(confirm);
        // The sign-up button is looked up in the form, because the login form underneath has a
        // view with the same id.
        form(activity).findViewById(R.id.sign_up_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void goodInputCreatesTheAccountAndWelcomesBack() {
        SignUpLoginActivity activity = openForm();

        // A username typed with a capital is expected to be stored lowercased, and a nine-digit
        // phone number with no leading 0 is expected to reach the server with "+254" in front.
        fill(activity, "Amina", "Otieno", "Amina", "722334455", "amina@mail.example", "secret1", "secret1");

        ApiStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("amina@mail.example", api.server().account("amina").email);
        assertEquals("+254722334455", api.server().account("amina").phoneNumber);
        // The new user must also be stored in Realm, matched case-sensitively on the lowercased
        // username and the email.
        assertNotNull(Realm.getDefaultInstance().where(User.class).equalTo("username", "amina", Case.SENSITIVE)
                .equalTo("email", "amina@mail.example", Case.SENSITIVE).findFirst());
        View landing = TestSupport.<LandingActivity>open(activity).getWindow().getDecorView();
        assertTrue(TestSupport.shownTexts(landing).contains("Welcome back amina"));
    }

    @Test
    public void backFromTheFormShowsTheLoginForm() {
        SignUpLoginActivity activity = openForm();

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        // After Back, the container is expected to show the login form's text again.
        assertTrue(TestSupport.shownTexts(activity.findViewById(R.id.container)).contains("Login"));
    }

    @Test
    public void contactUsAsksFirstThenCallsOnce() {
        SignUpLoginActivity activity = openForm();
        View contactUs = form(activity).findViewById(R.id.contact_us_button_register);

        contactUs.performClick();
        ShadowLooper.idleMainLooper();

        // Unlike the login form, this button asks for CALL_PHONE straight away, with no confirming
        // dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        // Until the permission is granted, whatever TestSupport.started reports for the activity
        // must not be a call.
        assertNotEquals(Intent.ACTION_CALL, TestSupport.started(activity).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver a permission result by itself, so the test grants the
        // permission and hands back the result with the request's code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        // Exactly one call is expected: reading a second intent gives null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With CALL_PHONE already granted, a second tap is expected to call directly, again once.
        contactUs.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takenUsernameShowsTheServerErrorInADialog() {
        Account taken = new Account();
        taken.username = "amina";
        // The existing account needs only its username, since the map is keyed by username and the
        // sign-up is expected to be refused as a duplicate.
        api.server().accounts.put("amina", taken);
        SignUpLoginActivity activity = openForm();

        fill(activity, "Amina", "Otieno", "amina", "712345678", "amina@mail.example", "secret1", "secret1");

        assertEquals(Arrays.asList("Error", "A user with that username already exists.", "OK"),
                ApiStandIn.waitForDialogWith("A user with that username already exists."));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anErrorWithNoBodySaysTheRequestFailed() throws Exception {
        // Every request gets a 400 with an empty body, so there is no server message and the
        // dialog is expected to fall back to APIMethods.REQUEST_FAILED.
        api.answerEveryRequestWith(400, "");
        SignUpLoginActivity activity = openForm();

        fill(activity, "Amina", "Otieno", "amina", "712345678", "amina@mail.example", "secret1", "secret1");

        assertEquals(Arrays.asList("Error", APIMethods.REQUEST_FAILED, "OK"),
                ApiStandIn.waitForDialogWith(APIMethods.REQUEST_FAILED));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badInputMarksEachFieldAndSendsNothing() {
        SignUpLoginActivity activity = openForm();

        // First pass: everything empty, with a first name of one space that is expected to count
        // as empty; each field gets its own error, and an empty email gets the valid-email
        // message.
        fill(activity, " ", "", "", "", "", "", "");

        assertEquals("Enter your first name", field(activity, R.id.fname_edit_text).getError());
        assertEquals("Enter your last name", field(activity, R.id.lname_edit_text).getError());
        assertEquals("Enter your username", field(activity, R.id.username_edit_text).getError());
        assertEquals("Enter your phone number", field(activity, R.id.phone_edit_text).getError());
        assertEquals("Enter a valid email address", field(activity, R.id.email_edit_text).getError());
        assertEquals("Enter a password", field(activity, R.id.password_edit_text).getError());
        assertEquals("Enter a password", field(activity, R.id.confirm_password_edit_text).getError());

        // Second pass: a username with a space, a five-digit phone number, an email with nothing
        // after the @, and two different passwords.
        fill(activity, "Amina", "Otieno", "ami na", "12345", "amina@", "secret1", "secret2");

        assertNull(field(activity, R.id.fname_edit_text).getError());
        assertNull(field(activity, R.id.lname_edit_text).getError());
        // The space in the username is expected to give both the field error and a toast.
        assertEquals("Enter your username", field(activity, R.id.username_edit_text).getError());
        assertEquals("A username cannot contain spaces", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter your phone number", field(activity, R.id.phone_edit_text).getError());
        assertEquals("Enter a valid email address", field(activity, R.id.email_edit_text).getError());
        // When the passwords differ, both password fields are expected to show the mismatch error.
        assertEquals("The passwords do not match", field(activity, R.id.password_edit_text).getError());
        assertEquals("The passwords do not match", field(activity, R.id.confirm_password_edit_text).getError());

        // Third pass: everything valid except a phone number starting with 0, which is expected to
        // get its own message.
        fill(activity, "Amina", "Otieno", "amina", "0722334455", "amina@mail.example", "secret1", "secret1");

        // Errors from the previous pass are expected to be cleared on fields that are now valid.
        assertNull(field(activity, R.id.email_edit_text).getError());
        assertNull(field(activity, R.id.password_edit_text).getError());
        assertEquals("Enter your number without a 0 at the start", field(activity, R.id.phone_edit_text).getError());
        assertNull(ShadowDialog.getLatestDialog());
        // The looper is drained once more, so any request the click might have posted would have
        // run before the server's accounts are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(api.server().accounts.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
