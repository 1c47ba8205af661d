/*
 * Tests the payment dialog of a locked story on the theme screen against an ApiStandIn server,
 * using an account logged in and synced by ThemeTestSupport. The tests read and set
 * mAccount.balance as the server's balance: openPayment sets it before launching the screen and
 * waits until the dialog shows it, and after a purchase the tests expect it charged. tapPurchase
 * tells the two outcomes apart: if the balance is below the price, a new dialog with a
 * confirmationCode field asks for the M-Pesa message, and otherwise the purchase restarts the
 * theme screen, which buy follows. The tests cover the price limits of the three purchases, the
 * refusal of codes, and reading the code out of a pasted message.
 */
package com.torsarex.storytime.fragments.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.R;
import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.ThemeTestSupport;
import com.torsarex.storytime.activities.story.StoryIntroActivity;
import com.torsarex.storytime.activities.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import storyapi.Account;

/**
 * J14: the payment dialog against the API stand-in, which refuses every M-Pesa code and charges a
 * purchase to the balance test code sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {

    /**
     * Title of the locked story in the People theme whose payment dialog every test opens.
     */
    private static final String GREETINGS = "Greetings and requests";

    @Rule
    public ApiStandIn mApi = new ApiStandIn();

    private Account mAccount;

    @Before
    public void setUp() {
        TestSupport.resetApp();
        mAccount = ThemeTestSupport.logInAndSync(RuntimeEnvironment.getApplication(), mApi.server(), 0);
    }

    /** The People theme with the payment dialog of its locked story open, its balance shown. */
    private ThemeActivity openPayment(int balance) {
        // Set before the screen is launched, so the balance the dialog fetches is this one.
        mAccount.balance = balance;
        Intent intent = ThemeActivity.newIntent(RuntimeEnvironment.getApplication(), "theme_people");
        ThemeActivity activity = TestSupport.launch(ThemeActivity.class, intent).get();
        ThemeTestSupport.storyButton(activity, GREETINGS).performClick();
        ShadowLooper.idleMainLooper();
        View payment = paymentDialog(activity).getWindow().getDecorView();
        // Waits until the dialog shows the balance, written with two spaces after the colon, for
        // example "Bal :  39" for 39, so that taps happen only after it has loaded.
        ApiStandIn.waitFor(() -> TestSupport.shownTexts(payment).contains("Bal :  " + balance));
        return activity;
    }

    private static Dialog paymentDialog(ThemeActivity activity) {
        // The payment dialog is a DialogFragment found by its tag, and its Dialog holds the
        // purchase views.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentFragment")).getDialog();
    }

    /** Taps a purchase; gives the M-Pesa dialog it opens, or null when it opens none. */
    private static MaterialDialog tapPurchase(ThemeActivity activity, int purchaseId) {
        Dialog before = ShadowDialog.getLatestDialog();
        paymentDialog(activity).findViewById(purchaseId).performClick();
        ShadowLooper.idleMainLooper();
        Dialog latest = ShadowDialog.getLatestDialog();
        // A purchase counts as opening the M-Pesa dialog only if the latest dialog is a new object
        // and has a confirmationCode field; anything else gives null.
        return latest != before && latest.findViewById(R.id.confirmationCode) != null ? (MaterialDialog) latest : null;
    }

    /** Pastes the message into the M-Pesa dialog, submits it and waits for the API's refusal. */
    private static void submitAndAwaitRefusal(MaterialDialog mpesa, String message, String code) {
        ((EditText) mpesa.findViewById(R.id.confirmationCode)).setText(message);
        mpesa.getActionButton(DialogAction.POSITIVE).performClick();
        // The expected refusal names the code the app took from the message, so a wrong extraction
        // makes this wait fail.
        String refusal = "No M-Pesa payment was found with transaction code " + code + ".";
        ApiStandIn.waitFor(() -> ApiStandIn.dialogTexts().contains(refusal));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void withTooSmallABalanceEachPurchaseAsksForTheMpesaMessageAndShowsTheRefusal() {
        // 39 is one below 40, the price of a single story, and below every other price as well.
        ThemeActivity activity = openPayment(39);
        String message = "QK12AB34CD Confirmed. Ksh40.00 sent to STORY STORY for account 1 on 18/12/26.";

        for (int purchaseId : new int[] {R.id.purchase_single, R.id.purchase_six, R.id.purchase_all}) {
            MaterialDialog mpesa = tapPurchase(activity, purchaseId);
            submitAndAwaitRefusal(mpesa, message, "QK12AB34CD");
        }

        // Refused codes are expected to leave the balance and the paid stories unchanged.
        assertEquals(39, mAccount.balance);
        assertTrue(mAccount.paidStories.isEmpty());
    }

    private static boolean locked(ThemeActivity activity, String title) {
        // A story counts as locked while its lock icon is shown.
        return ThemeTestSupport.storyButton(activity, title).findViewById(R.id.lock_unlock).isShown();
    }

    /** Buys with the balance; gives the theme screen the purchase restarts, its old one finished. */
    private ThemeActivity buy(ThemeActivity activity, int purchaseId) {
        // null means no M-Pesa dialog opened, so the balance was charged; every caller's balance
        // equals the price, so it is expected to drop to 0.
        assertEquals(null, tapPurchase(activity, purchaseId));
        ApiStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(0, mAccount.balance);
        // The purchase finishes this screen and starts a new one, which TestSupport.open returns.
        assertTrue(activity.isFinishing());
        return TestSupport.open(activity);
    }

    @Test
    public void withEnoughBalanceTheStoryIsBoughtAndUnlockedOnTheRestartedScreenOnceSynced() {
        ThemeActivity shown = buy(openPayment(40), R.id.purchase_single);

        // The new screen unlocks the story only after a sync, so the test polls; a single purchase
        // leaves the other story locked.
        ApiStandIn.waitFor(() -> !locked(shown, GREETINGS));
        assertEquals(true, locked(shown, "My family"));
        ThemeTestSupport.storyButton(shown, GREETINGS).performClick();
        StoryIntroActivity intro = TestSupport.open(shown);
        assertEquals("Bobo is going to visit his friend Amina.",
                ((TextView) intro.findViewById(R.id.story_intro_text_view)).getText().toString());
    }

    /** One short of the price asks for M-Pesa; the price itself buys every story of the theme. */
    private void assertPurchaseNeeds(int purchaseId, int price) {
        // First screen: one below the price, which must open the M-Pesa dialog.
        assertTrue(tapPurchase(openPayment(price - 1), purchaseId) != null);

        ThemeActivity shown = buy(openPayment(price), purchaseId);
        // Second screen: exactly the price, after which both stories shown are expected to unlock.
        ApiStandIn.waitFor(() -> !locked(shown, GREETINGS) && !locked(shown, "My family"));
    }

    @Test
    public void sixStoriesNeed200() {
        assertPurchaseNeeds(R.id.purchase_six, 200);
    }

    @Test
    public void theAppNeeds600() {
        assertPurchaseNeeds(R.id.purchase_all, 600);
    }

    @Test
    public void theMpesaCodeIsTakenFromThePastedMessage() {
        ThemeActivity activity = openPayment(0);

        // The code is what comes before "confirmed", in capitals; a message without it is the code.
        submitAndAwaitRefusal(tapPurchase(activity, R.id.purchase_single),
                " rx98zy76wv confirmed. You bought Ksh40.00 of airtime.", "RX98ZY76WV");
        // Both submissions run on the same screen with a balance of 0, so each tap is expected to
        // open a new M-Pesa dialog.
        submitAndAwaitRefusal(tapPurchase(activity, R.id.purchase_single), "TT55PP44QQ", "TT55PP44QQ");
    }
}
