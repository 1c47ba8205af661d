/*
 * Robolectric tests of the transactions screen against the server held by the ApiStandIn rule.
 * setUp registers one account under the name "amina" and writes the same name and token into
 * shared preferences, marking the user as logged in. Each test then fills the account's balance
 * and transactions. openTransactions goes from the landing screen to the transactions screen and
 * waits for the first load to finish. The tests compare the visible texts, in screen order, with
 * the expected list.
 */
package com.torsarex.storytime.activities.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.R;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.utilities.SharedPrefUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import storyapi.Account;

/** J11: the logged-in user's transactions and balance, as the API stand-in holds them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {

    /**
     * Requests from the screen are answered from this rule's server, whose accounts map setUp
     * fills.
     */
    @Rule
    public ApiStandIn api = new ApiStandIn();

    /**
     * Kept in a field so each test can set the balance and transactions on the same object the
     * server holds before the screen is opened.
     */
    private Account mAccount;

    @Before
    public void setUp() {
        // The reset runs before the account and the login are written, so the account and login
        // belong to the fresh app state.
        TestSupport.resetApp();
        mAccount = new Account();
        // The id 7 matches the user field that transaction() gives every transaction.
        mAccount.id = 7;
        mAccount.username = "amina";
        // The stored token written below equals this one; the refused-request test later stores a
        // different token so the two no longer match.
        mAccount.token = "amina-token";
        // The account is keyed by the same username that is written to the preferences.
        api.server().accounts.put("amina", mAccount);
        SharedPrefUtils prefs = SharedPrefUtils.newInstance(RuntimeEnvironment.getApplication());
        prefs.setUserName("amina");
        prefs.setAuthToken("amina-token");
        prefs.setUserLoggedIn();
    }

    /**
     * Builds one transaction of user 7. Its code, amount, description and time are the four texts
     * each row shows, in that order.
     */
    private static Account.Transaction transaction(int id, String code, int amount, String description,
                                                   String time) {
        Account.Transaction transaction = new Account.Transaction();
        transaction.id = id;
        transaction.user = 7;
        transaction.studentTransactionCode = code;
        transaction.amount = amount;
        transaction.description = description;
        transaction.transactionTime = time;
        return transaction;
    }

    /** Landing → Transactions, until both the balance and the list have come. */
    private View openTransactions() {
        // The screen is reached the way a user reaches it, by tapping the landing screen's
        // transaction button.
        LandingActivity landing = TestSupport.launch(LandingActivity.class, null).get();
        landing.findViewById(R.id.landing_transaction_button).performClick();
        TransactionsActivity activity = TestSupport.open(landing);
        View screen = activity.getWindow().getDecorView();
        TextView balance = activity.findViewById(R.id.tvUserBalance);
        // Waits for two things: a non-empty balance text and a hidden latest dialog. Checking the
        // balance alone could return while the loading dialog is still up and the list is not yet
        // filled.
        ApiStandIn.waitFor(() -> balance.length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void listsTheTransactionsNewestFirstWithTheBalance() {
        mAccount.balance = 460;
        // Transaction 21 is added first and has the earlier time. The expected list puts 22 first,
        // so rows are ordered newest first, not by insertion.
        mAccount.transactions.add(transaction(21, "QX12AB34", 500, "Airtime top-up", "2026-12-01T09:00:00+03:00"));
        mAccount.transactions.add(transaction(22, "QX56CD78", 40, "Single story", "2026-12-02T10:30:00+03:00"));

        List<String> shown = TestSupport.shownTexts(openTransactions());

        // Row amounts read "Kshs  40" with two spaces, while the balance reads "Kshs 460" with
        // one; the comparison is exact, so the spacing matters.
        assertEquals(Arrays.asList("Transaction History", "Balance: Kshs 460",
                "QX56CD78", "Kshs  40", "Single story", "2026-12-02T10:30:00+03:00",
                "QX12AB34", "Kshs  500", "Airtime top-up", "2026-12-01T09:00:00+03:00"), shown);
    }

    @Test
    public void aRefusedRequestShowsAnErrorAndNoEarlierTransactions() {
        mAccount.transactions.add(transaction(21, "QX12AB34", 500, "Airtime top-up", "2026-12-01T09:00:00+03:00"));
        // A first open with the valid token loads transaction 21 successfully.
        openTransactions();
        // Storing a token other than the account's makes the next request fail.
        SharedPrefUtils.newInstance(RuntimeEnvironment.getApplication()).setAuthToken("expired-token");

        // This time the screen is launched directly instead of through the landing screen.
        TransactionsActivity activity = TestSupport.launch(TransactionsActivity.class, null).get();

        // The error dialog's title, message and button, in order.
        assertEquals(Arrays.asList("Error", APIMethods.REQUEST_FAILED, "OK"),
                ApiStandIn.waitForDialogWith(APIMethods.REQUEST_FAILED));
        // The progress dialog is dismissed even when the request fails.
        assertFalse(activity.progressDialog.isShowing());
        // Only the title is shown: neither a balance nor transaction 21 from the earlier
        // successful load is left on screen.
        assertEquals(Arrays.asList("Transaction History"), TestSupport.shownTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void showsTheEmptyStateWhenThereAreNone() {
        // The account has no transactions and its balance is never set, which shows as "Kshs 0"
        // followed by the empty-state text.
        List<String> shown = TestSupport.shownTexts(openTransactions());

        assertEquals(Arrays.asList("Transaction History", "Balance: Kshs 0", "No transactions yet"), shown);
    }
}
