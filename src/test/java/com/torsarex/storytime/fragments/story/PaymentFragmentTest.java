package com.torsarex.storytime.fragments.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.R;
import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.ThemeTestSupport;
import com.torsarex.storytime.activities.theme.ThemeActivity;
import com.torsarex.storytime.models.realm.PaidStory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Case;
import io.realm.Realm;
import storyapi.Account;

/**
 * J14: the payment dialog against the API stand-in, which refuses every M-Pesa code and charges a
 * purchase to the balance test code sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {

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
        mAccount.balance = balance;
        Intent intent = ThemeActivity.newIntent(RuntimeEnvironment.getApplication(), "theme_people");
        ThemeActivity activity = TestSupport.launch(ThemeActivity.class, intent).get();
        ThemeTestSupport.storyButton(activity, GREETINGS).performClick();
        ShadowLooper.idleMainLooper();
        View payment = paymentDialog(activity).getWindow().getDecorView();
        ApiStandIn.waitFor(() -> TestSupport.shownTexts(payment).contains("Bal :  " + balance));
        return activity;
    }

    private static Dialog paymentDialog(ThemeActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentFragment")).getDialog();
    }

    /** Taps a purchase; gives the M-Pesa dialog it opens, or null when it opens none. */
    private static MaterialDialog tapPurchase(ThemeActivity activity, int purchaseId) {
        Dialog before = ShadowDialog.getLatestDialog();
        paymentDialog(activity).findViewById(purchaseId).performClick();
        ShadowLooper.idleMainLooper();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest.findViewById(R.id.confirmationCode) != null ? (MaterialDialog) latest : null;
    }

    /** Pastes the message into the M-Pesa dialog, submits it and waits for the API's refusal. */
    private static void submitAndAwaitRefusal(MaterialDialog mpesa, String message, String code) {
        ((EditText) mpesa.findViewById(R.id.confirmationCode)).setText(message);
        mpesa.getActionButton(DialogAction.POSITIVE).performClick();
        String refusal = "No M-Pesa payment was found with transaction code " + code + ".";
        ApiStandIn.waitFor(() -> ApiStandIn.dialogTexts().contains(refusal));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void withTooSmallABalanceEachPurchaseAsksForTheMpesaMessageAndShowsTheRefusal() {
        ThemeActivity activity = openPayment(39);
        String message = "QK12AB34CD Confirmed. Ksh40.00 sent to STORY STORY for account 1 on 18/12/26.";

        for (int purchaseId : new int[] {R.id.purchase_single, R.id.purchase_six, R.id.purchase_all}) {
            MaterialDialog mpesa = tapPurchase(activity, purchaseId);
            submitAndAwaitRefusal(mpesa, message, "QK12AB34CD");
        }

        assertEquals(39, mAccount.balance);
        assertTrue(mAccount.paidStories.isEmpty());
    }

    @Test
    public void withEnoughBalanceTheStoryIsBoughtSyncedAndShownUnlocked() {
        ThemeActivity activity = openPayment(40);

        assertEquals(null, tapPurchase(activity, R.id.purchase_single));
        ApiStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ApiStandIn.waitFor(() -> Realm.getDefaultInstance().where(PaidStory.class)
                .equalTo("story.name", GREETINGS, Case.INSENSITIVE).findFirst() != null);

        assertEquals(0, mAccount.balance);
        assertTrue(activity.isFinishing());
        ThemeActivity shown = TestSupport.open(activity);
        assertEquals(false, ThemeTestSupport.storyButton(shown, GREETINGS).findViewById(R.id.lock_unlock).isShown());
        assertEquals(true, ThemeTestSupport.storyButton(shown, "My family").findViewById(R.id.lock_unlock).isShown());
    }

    /** One short of the price asks for M-Pesa; the price itself is charged to the balance. */
    private void assertPurchaseNeeds(int purchaseId, int price) {
        assertTrue(tapPurchase(openPayment(price - 1), purchaseId) != null);

        ThemeActivity activity = openPayment(price);
        assertEquals(null, tapPurchase(activity, purchaseId));
        ApiStandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(0, mAccount.balance);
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
        submitAndAwaitRefusal(tapPurchase(activity, R.id.purchase_single), "TT55PP44QQ", "TT55PP44QQ");
    }
}
