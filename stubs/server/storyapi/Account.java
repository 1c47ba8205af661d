/*
 * One account of the story API stand-in (StoryApiServer), held in memory. Every field is public:
 * sign-up fills the details, the purchase endpoints lower the balance and add paid stories, and
 * test code alone sets a balance or adds transactions by writing these fields. The nested
 * Transaction and PaidStory are written out as the JSON the app reads from payment-transactions/
 * and paid-stories/.
 */
package storyapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Account {

    public int id;
    public String username;
    public String password;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String referralCode;
    /**
     * Sent back as "token" by sign-up and as "key" by login; the app then sends "Token <token>".
     */
    public String token;

    /**
     * Airtime balance; 0 unless test code changes it. Volatile because the server reads it on
     * its own thread.
     */
    public volatile int balance;
    public volatile int freeStories;
    public final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    public final List<PaidStory> paidStories = new CopyOnWriteArrayList<>();

    /**
     * A payment transaction as payment-transactions/ lists it; "user" is the account id.
     */
    public static class Transaction {
        @SerializedName("id")
        public int id;
        @SerializedName("user")
        public int user;
        @SerializedName("transaction_reference")
        public String transactionReference;
        @SerializedName("student_transaction_code")
        public String studentTransactionCode;
        /**
         * ISO-8601 with offset, e.g. "2026-12-18T10:00:00+03:00".
         */
        @SerializedName("transaction_time")
        public String transactionTime;
        @SerializedName("sender_phone")
        public String senderPhone;
        @SerializedName("amount")
        public int amount;
        @SerializedName("debit")
        public int debit;
        @SerializedName("credit")
        public int credit;
        @SerializedName("balance")
        public int balance;
        @SerializedName("description")
        public String description;
    }

    /**
     * A bought story as paid-stories/ lists it: "app", "cost" (plan id), "story" and "user" are
     * ids; times are ISO-8601 with offset.
     */
    public static class PaidStory {
        @SerializedName("id")
        public int id;
        @SerializedName("app")
        public int app;
        @SerializedName("cost")
        public int cost;
        @SerializedName("story")
        public int story;
        @SerializedName("user")
        public int user;
        @SerializedName("time_paid")
        public String timePaid;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("paid_status")
        public boolean paidStatus;
    }
}
