package com.torsarex.storytime.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.landing.LandingActivity;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.models.realm.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.realm.Case;
import io.realm.Realm;
import storyapi.Account;

/** J4: the sign-up form against the API stand-in, and its validation rules. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /** Landing → Login → "Sign up": the form, shown in the account screen's container. */
    private SignUpLoginActivity openForm() {
        LandingActivity landing = TestSupport.launch(LandingActivity.class, null).get();
        landing.findViewById(R.id.landing_login_logout_button).performClick();
        SignUpLoginActivity activity = TestSupport.open(landing);
        activity.findViewById(R.id.sign_up_button).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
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
        activity.findViewById(R.id.sign_up_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void goodInputCreatesTheAccountAndWelcomesBack() {
        SignUpLoginActivity activity = openForm();

        fill(activity, "Amina", "Otieno", "Amina", "712345678", "amina@mail.example", "secret1", "secret1");

        ApiStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("amina@mail.example", api.server().account("amina").email);
        assertNotNull(Realm.getDefaultInstance().where(User.class).equalTo("username", "amina", Case.SENSITIVE)
                .equalTo("email", "amina@mail.example", Case.SENSITIVE).findFirst());
        View landing = TestSupport.<LandingActivity>open(activity).getWindow().getDecorView();
        assertTrue(TestSupport.shownTexts(landing).contains("Welcome back amina"));
    }

    @Test
    public void takenUsernameShowsTheServerErrorInADialog() {
        Account taken = new Account();
        taken.username = "amina";
        api.server().accounts.put("amina", taken);
        SignUpLoginActivity activity = openForm();

        fill(activity, "Amina", "Otieno", "amina", "712345678", "amina@mail.example", "secret1", "secret1");

        assertEquals(Arrays.asList("Error", "A user with that username already exists.", "OK"),
                ApiStandIn.waitForDialogWith("A user with that username already exists."));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badInputMarksEachFieldAndSendsNothing() {
        SignUpLoginActivity activity = openForm();

        fill(activity, " ", "", "", "", "", "", "");

        assertEquals("Enter your first name", field(activity, R.id.fname_edit_text).getError());
        assertEquals("Enter your last name", field(activity, R.id.lname_edit_text).getError());
        assertEquals("Enter your phone number", field(activity, R.id.phone_edit_text).getError());
        assertEquals("Enter a valid email address", field(activity, R.id.email_edit_text).getError());
        assertEquals("Enter a password", field(activity, R.id.password_edit_text).getError());
        assertEquals("Enter a password", field(activity, R.id.confirm_password_edit_text).getError());

        fill(activity, "Amina", "Otieno", "ami na", "12345", "amina@", "secret1", "secret2");

        assertNull(field(activity, R.id.fname_edit_text).getError());
        assertNull(field(activity, R.id.lname_edit_text).getError());
        assertEquals("Enter your username", field(activity, R.id.username_edit_text).getError());
        assertEquals("A username cannot contain spaces", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter your phone number", field(activity, R.id.phone_edit_text).getError());
        assertEquals("Enter a valid email address", field(activity, R.id.email_edit_text).getError());
        assertEquals("The passwords do not match", field(activity, R.id.password_edit_text).getError());
        assertEquals("The passwords do not match", field(activity, R.id.confirm_password_edit_text).getError());
        ShadowLooper.idleMainLooper();
        assertTrue(api.server().accounts.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
