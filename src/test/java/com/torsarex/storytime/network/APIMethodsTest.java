/*
 * Checks that APIMethods.login stores the logged-in account and the server's catalogue in Realm.
 * The test seeds an account with one paid story and two transactions, and calls login directly
 * from an activity that Robolectric has set up. The sync is asynchronous, so waitFor polls until
 * every table has its rows before the assertions read them. Plans, apps and stories are not seeded
 * here, so the values asserted for them come from the server's own data, and the paid story's
 * links are checked against them.
 */
package com.torsarex.storytime.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torsarex.storytime.ApiStandIn;
import com.torsarex.storytime.TestSupport;
import com.torsarex.storytime.activities.login.SignUpLoginActivity;
import com.torsarex.storytime.models.api.registration.LoginRequest;
import com.torsarex.storytime.models.realm.PaidStory;
import com.torsarex.storytime.models.realm.PaymentPlan;
import com.torsarex.storytime.models.realm.PaymentTransaction;
import com.torsarex.storytime.models.realm.Story;
import com.torsarex.storytime.models.realm.StoryApp;
import com.torsarex.storytime.models.realm.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Case;
import io.realm.Realm;
import storyapi.Account;

/**
 * The sync of a login into Realm: the user, then plans, apps, stories, paid stories and transactions,
 * each stored with its links to the ones before.
 */
@RunWith(RobolectricTestRunner.class)
public class APIMethodsTest {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /**
     * Builds a transaction for user 7, the id of the account seeded below, so Realm is expected to
     * link it to that user.
     */
    private static Account.Transaction transaction(int id, String code, int amount, String description) {
        Account.Transaction transaction = new Account.Transaction();
        transaction.id = id;
        transaction.user = 7;
        transaction.studentTransactionCode = code;
        transaction.transactionTime = "2026-12-18T10:00:00+03:00";
        transaction.amount = amount;
        transaction.description = description;
        return transaction;
    }

    @Test
    public void loginSyncsTheAccountIntoRealm() {
        Account account = new Account();
        account.id = 7;
        account.username = "amina";
        account.password = "secret1";
        account.token = "amina-token";
        Account.PaidStory paid = new Account.PaidStory();
        paid.id = 11;
        paid.app = 1;
        paid.cost = 5;
        paid.story = 2;
        paid.user = 7;
        paid.timePaid = "2026-12-18T10:00:00+03:00";
        paid.endTime = "2027-01-17T10:00:00+03:00";
        paid.paidStatus = true;
        account.paidStories.add(paid);
        // Two transactions, so the sync has to store more than one row.
        account.transactions.add(transaction(21, "QX12AB34", 500, "Airtime top-up"));
        account.transactions.add(transaction(22, "QX56CD78", 40, "Single story"));
        api.server().accounts.put("amina", account);
        LoginRequest request = new LoginRequest();
        request.setUsername("amina");
        request.setPassword("secret1");

        // The activity is built and set up only so that APIMethods can be constructed; login's
        // result is read from Realm, not from its return value.
        new APIMethods(Robolectric.buildActivity(SignUpLoginActivity.class).setup().get()).login(request);

        Realm realm = Realm.getDefaultInstance();
        // The wait covers every table, including transaction 22 by id, so the assertions below
        // don't run ahead of the sync.
        ApiStandIn.waitFor(() -> realm.where(PaymentPlan.class).findFirst() != null
                && realm.where(StoryApp.class).findFirst() != null && realm.where(Story.class).findFirst() != null
                && realm.where(PaidStory.class).findFirst() != null
                && realm.where(PaymentTransaction.class).equalTo("id", 22).findFirst() != null);
        // The user must be stored with the token the server returned for this account.
        assertNotNull(realm.where(User.class).equalTo("id", 7).equalTo("token", "amina-token", Case.SENSITIVE)
                .equalTo("username", "amina", Case.SENSITIVE).findFirst());
        assertNotNull(realm.where(PaymentPlan.class).equalTo("id", 5).equalTo("price", 40)
                .equalTo("name", "Single story", Case.SENSITIVE).findFirst());
        assertNotNull(realm.where(StoryApp.class).equalTo("id", 1).equalTo("name", "Story Time", Case.SENSITIVE)
                .findFirst());
        assertNotNull(realm.where(Story.class).equalTo("id", 4).equalTo("name", "At the market", Case.SENSITIVE)
                .equalTo("slug", "at-the-market", Case.SENSITIVE).findFirst());
        // A query on "user.id" checks that the paid story is linked to user 7, not just stored.
        PaidStory paidStory = realm.where(PaidStory.class).equalTo("id", 11).equalTo("user.id", 7).findFirst();
        assertTrue(paidStory.getStatus());
        // The paid story refers to story 2 by id, and its link is expected to resolve to that
        // story's name in the catalogue.
        assertEquals("My family", paidStory.getStory().getName());
        // Stories 1 to 4 must each link to app 1.
        for (int id = 1; id <= 4; id++) {
            assertEquals(1, realm.where(Story.class).equalTo("id", id).findFirst().getApp().getId());
        }
        // The server's studentTransactionCode is expected to be stored as transactionCode, and the
        // amount, description and user link to be kept.
        assertNotNull(realm.where(PaymentTransaction.class).equalTo("id", 21).equalTo("amount", 500)
                .equalTo("transactionCode", "QX12AB34", Case.SENSITIVE)
                .equalTo("description", "Airtime top-up", Case.SENSITIVE).equalTo("user.id", 7).findFirst());
        assertEquals("QX56CD78", realm.where(PaymentTransaction.class).equalTo("id", 22).findFirst()
                .getTransactionCode());
    }
}
