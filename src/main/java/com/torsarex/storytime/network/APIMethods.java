/*
 * Sends the app's REST calls through a Retrofit APIService and mirrors the answers into the
 * default Realm database. Login and sign-up store the user and save the username, token and
 * logged-in flag to shared preferences. They then start two asynchronous syncs: a chain of plans,
 * apps, stories and paid stories, each enqueued from the previous callback's onResponse so its
 * lookups find rows already stored, and payment transactions on their own. Authenticated calls
 * build a "Token " header from the saved token. Login, sign-up, password reset and username
 * recovery show a progress dialog, then report success or the server's error text in an alert
 * dialog.
 */
package com.torsarex.storytime.network;

import android.content.Context;
import android.content.Intent;

import com.torsarex.storytime.R;
import com.torsarex.storytime.activities.landing.LandingActivity;
import com.torsarex.storytime.models.api.apps.PaidStory;
import com.torsarex.storytime.models.api.apps.Story;
import com.torsarex.storytime.models.api.apps.StoryApp;
import com.torsarex.storytime.models.api.message.Error;
import com.torsarex.storytime.models.api.message.Success;
import com.torsarex.storytime.models.api.payment.CheckBalance;
import com.torsarex.storytime.models.api.payment.PaymentPlan;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;
import com.torsarex.storytime.models.api.registration.LoginRequest;
import com.torsarex.storytime.models.api.registration.LoginResponse;
import com.torsarex.storytime.models.api.registration.PasswordReset;
import com.torsarex.storytime.models.api.registration.SignUpRequest;
import com.torsarex.storytime.models.api.registration.SignUpResponse;
import com.torsarex.storytime.models.api.registration.UsernameRequest;
import com.torsarex.storytime.models.realm.User;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AlertDialogManager;
import com.torsarex.storytime.utilities.DateUtils;
import com.torsarex.storytime.utilities.ProgressDialogManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Every callback below shows dialogs and starts activities through the Context given to the
 * constructor, and all Realm work uses the default instance, opened and closed inside each
 * callback.
 */
public class APIMethods {
    /**
     * classTAG for Logging
     */
    public static final String TAG = APIMethods.class.getSimpleName();
    /**
     * Shown when a request fails with no error message to show
     */
    public static final String REQUEST_FAILED = "Can't complete your request now, please try again later";
    /**
     * mProgressManager used in showing and dismissing ProgressDialog
     */
    private ProgressDialogManager mProgressManager;
    /**
     * Method context
     */
    private Context mContext;
    /**
     * Class for getting SharedPreferences and storing/retrieving values
     */
    private SharedPrefUtils mSharedPrefUtils;
    /**
     * APIService stores all APIServices for all calls
     */
    private APIService mApiService = APIUtils.getAPIService();

    /**
     * APIMethods constructor
     *
     * @param context instantiating class
     */
    public APIMethods(Context context) {

        mProgressManager = new ProgressDialogManager(context);
        mContext = context;
        // Holds the auth token that the authenticated calls put into their request headers.
        mSharedPrefUtils = SharedPrefUtils.newInstance(mContext);
    }

    /**
     * Method for syncing Payment pricing plans with API
     */
    public void syncPlans() {

        // enqueue returns at once; the plans are stored and the following syncs start later,
        // inside onResponse.
        mApiService.getPaymentPlans().enqueue(new Callback<List<PaymentPlan>>() {
            @Override
            public void onResponse(Call<List<PaymentPlan>> call, Response<List<PaymentPlan>> response) {

                // Any response at all, successful or not and empty or not, still reaches the
                // syncApps call after these blocks.
                if (response.isSuccessful()) {
                    // An empty list skips opening Realm, so nothing is written.
                    if (response.body().size() > 0) {

                        List<PaymentPlan> paymentPlans = response.body();
                        com.torsarex.storytime.models.realm.PaymentPlan plan;
                        // Each callback opens its own instance, and the finally block closes it
                        // even when a write throws.
                        Realm realm = Realm.getDefaultInstance();
                        try {

                            for (PaymentPlan paymentPlan : paymentPlans) {

                                // A fresh unmanaged object per plan; addItem inserts it or
                                // overwrites the stored row with the same primary key, so running
                                // the sync again updates plans instead of duplicating them.
                                plan = new com.torsarex.storytime.models.realm.PaymentPlan();
                                plan.setId(paymentPlan.getId());
                                plan.setName(paymentPlan.getName());
                                plan.setPeriod(paymentPlan.getPeriod());
                                plan.setPrice(paymentPlan.getPrice());
                                // Each plan goes in its own transaction, so plans written before a
                                // failing one stay stored.
                                addItem(realm, plan);
                                Timber.d("@syncPlans: " + paymentPlan.getName());

                            }
                        } finally {
                            realm.close();
                        }
                    }
                }
                // Apps link to the plans, so they are synced once the plans are stored.
                syncApps();
            }

            // On a transport failure nothing is stored and syncApps is never called, so the apps,
            // stories and paid-stories syncs do not run.
            @Override
            public void onFailure(Call<List<PaymentPlan>> call, Throwable t) {
            }
        });

    }

    /**
     * Method for syncing Apps with API
     */
    public void syncApps() {

        mApiService.getApps().enqueue(new Callback<List<StoryApp>>() {
            @Override
            public void onResponse(Call<List<StoryApp>> call, Response<List<StoryApp>> response) {

                // As in syncPlans, the stories sync starts whatever the status or list size, and
                // an empty list only skips the Realm work.
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {

                        List<StoryApp> storyApps = response.body();
                        com.torsarex.storytime.models.realm.StoryApp app;
                        com.torsarex.storytime.models.realm.PaymentPlan plan;
                        Realm realm = Realm.getDefaultInstance();

                        try {

                            for (StoryApp storyApp : storyApps) {
                                // Built fresh for each app and keyed by id when addItem writes it.
                                app = new com.torsarex.storytime.models.realm.StoryApp();
                                app.setId(storyApp.getId());
                                app.setName(storyApp.getAppName());
                                // Links the app to a plan already stored locally, which syncPlans
                                // stores before it starts this sync.
                                plan = realm.where(com.torsarex.storytime.models.realm.PaymentPlan.class).equalTo("id",
                                        storyApp.getPlanId()).findFirst();
                                // If no stored plan has this id, findFirst returns null and the
                                // app is written with a null cost link.
                                app.setCost(plan);
                                addItem(realm, app);
                                Timber.d("@syncApps: " + storyApp.getAppName());

                            }
                        } finally {
                            realm.close();
                        }
                    }
                }

                // Stories link to the apps, and paid stories to the stories, so each follows the
                // sync before it.
                syncStories(mApiService, APIMethods.this::syncPaidStories);
            }

            // A transport failure stops the chain here, so stories and paid stories are not
            // synced.
            @Override
            public void onFailure(Call<List<StoryApp>> call, Throwable t) {
            }
        });

    }

    /**
     * Method for syncing Apps stories with API
     */
    public static void syncStories(APIService apiService) {
        // Entry point for syncing stories alone: it passes a Runnable that does nothing, so no
        // paid-stories sync follows.
        syncStories(apiService, () -> { });
    }

    /**
     * Syncs the stories, then runs next once the answer is handled.
     */
    private static void syncStories(APIService apiService, final Runnable next) {

        // Static and driven by the apiService argument instead of mApiService; syncApps passes
        // mApiService, with syncPaidStories as next.
        apiService.getStories().enqueue(new Callback<List<Story>>() {
            @Override
            public void onResponse(Call<List<Story>> call, Response<List<Story>> response) {

                if (response.isSuccessful()) {

                    if (response.body().size() > 0) {

                        List<Story> stories = response.body();
                        com.torsarex.storytime.models.realm.StoryApp storyApp;
                        com.torsarex.storytime.models.realm.Story story;
                        com.torsarex.storytime.models.realm.PaymentPlan plan;
                        Realm realm = Realm.getDefaultInstance();

                        try {

                            for (Story story1 : stories) {

                                // Both lookups depend on apps and plans already being stored, as
                                // syncApps does before it starts this sync.
                                storyApp = realm.where(com.torsarex.storytime.models.realm.StoryApp.class).equalTo("id",
                                        story1.getAppId()).findFirst();
                                // A story whose app or plan id matches no stored row gets a null
                                // link, since findFirst returns null when nothing matches.
                                plan = realm.where(com.torsarex.storytime.models.realm.PaymentPlan.class).equalTo(
                                        "id", story1.getPlanId()).findFirst();
                                story = new com.torsarex.storytime.models.realm.Story();
                                story.setId(story1.getId());
                                story.setApp(storyApp);
                                story.setName(story1.getStoryName());
                                story.setCost(plan);
                                story.setSlug(story1.getSlug());
                                // Written by id through copyToRealmOrUpdate, so a second sync
                                // overwrites each story, links included.
                                addItem(realm, story);
                                Timber.d("@syncStories: " + story1.getStoryName());
                            }


                        } finally {
                            // Closed before next runs, so the following sync opens its own
                            // instance.
                            realm.close();
                        }

                    }

                }

                // Runs after the Realm block has closed, for any status and any list size, so paid
                // stories are synced even when no story came back.
                next.run();
            }

            // next is not run here, so a transport failure means paid stories are not synced.
            @Override
            public void onFailure(Call<List<Story>> call, Throwable t) {
            }
        });

    }

    /**
     * Method for syncing paidStories with API
     */
    public void syncPaidStories() {

        // The header value is "Token " followed by the token saved in preferences; for example, a
        // saved token abc123 sends "Token abc123".
        mApiService.paidStories("Token " + mSharedPrefUtils.getAuthToken()).enqueue(new Callback<List<PaidStory>>() {
            @Override
            public void onResponse(Call<List<PaidStory>> call, Response<List<PaidStory>> response) {

                // Only onResponse writes, and this sync starts nothing after itself, so the plans
                // chain ends here.
                if (response.isSuccessful()) {

                    if (response.body().size() > 0) {
                        List<PaidStory> paidStories = response.body();
                        com.torsarex.storytime.models.realm.Story story;
                        com.torsarex.storytime.models.realm.StoryApp storyApp;
                        com.torsarex.storytime.models.realm.PaymentPlan plan;
                        User user;
                        Realm realm = Realm.getDefaultInstance();
                        com.torsarex.storytime.models.realm.PaidStory paidStory;

                        try {
                            for (PaidStory paidStory1 : paidStories) {

                                // All four references are resolved from local data, which login
                                // and sign-up store before they start this sync.
                                storyApp = realm.where(com.torsarex.storytime.models.realm.StoryApp.class).equalTo("id",
                                        paidStory1.getAppId()).findFirst();
                                plan = realm.where(com.torsarex.storytime.models.realm.PaymentPlan.class).equalTo(
                                        "id", paidStory1.getPlanId()).findFirst();
                                story = realm.where(com.torsarex.storytime.models.realm.Story.class).equalTo(
                                        "id", paidStory1.getStoryId()).findFirst();
                                // The user row comes from login or sign-up; a user id with no
                                // stored row gives a null user link.
                                user = realm.where(User.class).equalTo("id", paidStory1.getUserId()).findFirst();
                                paidStory = new com.torsarex.storytime.models.realm.PaidStory();
                                paidStory.setId(paidStory1.getId());
                                // Both the paid time and the end time go through
                                // DateUtils.getDateFromTimeZone before they are stored.
                                paidStory.setStartDate(DateUtils.getDateFromTimeZone(paidStory1.getTimePaid()));
                                paidStory.setEndDate(DateUtils.getDateFromTimeZone(paidStory1.getEndTime()));
                                // The status is the server's paid flag, stored as is.
                                paidStory.setStatus(paidStory1.isPaidStatus());
                                paidStory.setApp(storyApp);
                                paidStory.setStory(story);
                                paidStory.setUser(user);
                                paidStory.setPaymentPlan(plan);
                                Timber.d("@syncName: %s", paidStory1.getId());
                                Timber.d("@syncPaidStatus: %s", paidStory1.isPaidStatus());
                                Timber.d("@syncAppStory: %s", story);
                                Timber.d("@syncUser: %s", user);
                                Timber.d("@syncStartDate: %s", paidStory1.getTimePaid());
                                Timber.d("@syncEndDate: %s", paidStory1.getEndTime());
                                // Written after every link is set, so the app, story, user and
                                // plan references land in the same transaction as the row itself.
                                addItem(realm, paidStory);

                            }
                        } finally {
                            realm.close();
                        }
                    }
                }
            }

            // Transport failures leave the stored paid stories unchanged and show nothing.
            @Override
            public void onFailure(Call<List<PaidStory>> call, Throwable t) {
            }
        });
    }

    /**
     * Method for syncing payment transactions with API
     */
    public void syncPaymentTransactions() {

        // Sends the same token header as syncPaidStories; login and sign-up start it right after
        // syncPlans, so both run at once.
        mApiService.getPaymentTransactions("Token " + mSharedPrefUtils.getAuthToken()).enqueue(new Callback<List<PaymentTransaction>>() {
            @Override
            public void onResponse(Call<List<PaymentTransaction>> call, Response<List<PaymentTransaction>> response) {

                if (response.isSuccessful()) {

                    if (response.body().size() > 0) {

                        // Realm is opened before the list is read, but still only when the list is
                        // non-empty.
                        Realm realm = Realm.getDefaultInstance();
                        List<PaymentTransaction> transactions = response.body();
                        com.torsarex.storytime.models.realm.PaymentTransaction paymentTransaction;
                        User user;
                        try {

                            for (PaymentTransaction transaction : transactions) {

                                // A transaction whose user id matches no stored user is written
                                // with a null user link.
                                user = realm.where(User.class).equalTo("id", transaction.getUserId()).findFirst();
                                paymentTransaction = new com.torsarex.storytime.models.realm.PaymentTransaction();
                                paymentTransaction.setId(transaction.getId());
                                paymentTransaction.setReference(transaction.getTransactionReference());
                                // The transaction time goes through DateUtils.getDateFromTimeZone,
                                // as the paid-story dates do.
                                paymentTransaction.setTransactionDate(DateUtils.getDateFromTimeZone(transaction.getTransactionTime()));
                                paymentTransaction.setSenderPhone(transaction.getSenderPhone());
                                paymentTransaction.setAmount(transaction.getAmount());
                                paymentTransaction.setDebit(transaction.getDebit());
                                paymentTransaction.setCredit(transaction.getCredit());
                                paymentTransaction.setBalance(transaction.getBalance());
                                paymentTransaction.setDescription(transaction.getDescription());
                                // The stored code is the one the student sent, as the server
                                // reports it.
                                paymentTransaction.setTransactionCode(transaction.getStudentTransactionCode());
                                paymentTransaction.setUser(user);
                                // Keyed by transaction id, so re-syncing overwrites stored
                                // transactions rather than adding copies.
                                addItem(realm, paymentTransaction);
                            }
                        } finally {
                            realm.close();
                        }
                    }
                }
            }

            // Transport failures are ignored, and stored transactions stay as they were.
            @Override
            public void onFailure(Call<List<PaymentTransaction>> call, Throwable t) {
            }
        });
    }


    /**
     * Method for processing login requests to the API
     *
     * @param info Object for holding user login information
     */
    public void login(LoginRequest info) {

        /**
         * Showing progress dialog before making http requests
         */
        mProgressManager.showProgressDialog("Logging in ...");
        // The dialog shown above stays open until onResponse or onFailure closes it on every path.
        mApiService.login(info).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                // Retrofit treats any 2xx status as successful; every other status goes to the
                // else branch with an error body.
                if (response.isSuccessful()) {
                    LoginResponse responseInfo;
                    Realm realm = Realm.getDefaultInstance();
                    responseInfo = response.body();
                    // The finally block runs the preference saves, the syncs and the navigation
                    // even if the user write throws, after which the exception still propagates.
                    try {

                        User user = new User();
                        user.setId(responseInfo.getUserId());
                        user.setToken(responseInfo.getKey());
                        user.setUsername(responseInfo.getUsername());
                        // Stored by primary key, so logging in again as the same user overwrites
                        // the stored user.
                        addItem(realm, user);

                    } finally {
                        realm.close();
                        // These preference values feed the token header of the syncs started
                        // below, so they are saved before syncPlans runs.
                        mSharedPrefUtils.setUserName(response.body().getUsername());
                        mSharedPrefUtils.setAuthToken(response.body().getKey());
                        mSharedPrefUtils.setUserLoggedIn();
                        // Plans start the syncs of apps, stories and paid stories in turn, each
                        // once the rows it links to are stored; transactions need only the user.
                        syncPlans();
                        syncPaymentTransactions();
                        // The dialog closes and the landing screen opens at once; the enqueued
                        // syncs finish later in the background.
                        mProgressManager.closeProgressDialog();
                        Intent intent = LandingActivity.newIntent(mContext);
                        mContext.startActivity(intent);
                    }

                } else {
                    mProgressManager.closeProgressDialog();
                    String errorBody;

                    try {
                        // Parses the error body as an Error JSON; an empty or non-JSON body shows
                        // REQUEST_FAILED instead.
                        errorBody = response.errorBody().string();
                        Timber.d("@loginError: " + errorBody);
                        Gson gson = new Gson();
                        // Gson maps the JSON body onto Error; whenever parsing yields an object,
                        // the dialog shows what getError returns.
                        Error errorInfo = gson.fromJson(errorBody, Error.class);
                        AlertDialogManager.informationDialog(mContext, errorInfo != null ? errorInfo.getError() : REQUEST_FAILED,
                                R.string.error_title);
                    } catch (IOException | JsonSyntaxException e) {
                        // IOException comes from reading the body stream; after the stack trace is
                        // printed, the generic message is shown.
                        e.printStackTrace();
                        AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
                    }
                }

            }

            // Retrofit calls onFailure for transport errors such as no connection, while HTTP
            // error statuses arrive in onResponse.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                mProgressManager.closeProgressDialog();
                // Shows the generic message, since a transport failure carries no server error
                // text.
                AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
            }
        });


    }

    /**
     * Method for processing User signUps to the API
     *
     * @param info Object for holding user signUp request
     */
    public void signUp(SignUpRequest info) {

        // Same flow as login, but success requires status 201, and the stored user also gets a
        // phone number and an email.
        mProgressManager.showProgressDialog("Creating account ...");
        mApiService.register(info).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {

                // A 2xx status other than 201 fails this test and, being under 500, is handled as
                // a client error; for example, 200 reaches the last else branch.
                if (response.isSuccessful() && response.code() == 201) {
                    Realm realm = Realm.getDefaultInstance();
                    SignUpResponse responseInfo = response.body();


                    try {
                        // Fills more fields than login does: the phone number and email come from
                        // the sign-up response.
                        User user = new User();
                        user.setUsername(responseInfo.getUsername());
                        user.setToken(responseInfo.getToken());
                        user.setPhoneNumber(responseInfo.getPhoneNumber());
                        user.setId(responseInfo.getUserId());
                        user.setEmail(responseInfo.getEmail());
                        addItem(realm, user);
                    } finally {

                        // Closing the realm comes first in finally, then the preferences are saved
                        // as in login.
                        realm.close();
                        mSharedPrefUtils.setUserName(response.body().getUsername());
                        mSharedPrefUtils.setAuthToken(response.body().getToken());
                        mSharedPrefUtils.setUserLoggedIn();
                        // Starts the same two syncs as login, reading the token just saved.
                        syncPlans();
                        syncPaymentTransactions();
                        mProgressManager.closeProgressDialog();
                        Intent intent = LandingActivity.newIntent(mContext);
                        mContext.startActivity(intent);

                    }


                }else if( response.code() >= 500){
                    // Statuses of 500 and above show the generic message without reading the error
                    // body.
                    mProgressManager.closeProgressDialog();
                    AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);

                } else {

                    // Remaining statuses, such as 400, or a 2xx other than 201, try to parse the
                    // error body.
                    mProgressManager.closeProgressDialog();

                    String errorBody = null;

                    try {
                        // The error body may be absent here, in which case a null string goes to
                        // Gson and REQUEST_FAILED is shown.
                        if (response.errorBody() != null) {
                            errorBody = response.errorBody().string();
                        }
                        // Logged under the same tag text as the login errors.
                        Timber.d("@loginError: %s", errorBody);
                        Gson gson = new Gson();
                        Error errorInfo = gson.fromJson(errorBody, Error.class);

                        AlertDialogManager.informationDialog(mContext, errorInfo != null ? errorInfo.getError() : REQUEST_FAILED,
                                R.string.error_title);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                        AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Transport failures close the dialog and show the generic message, then log the
                // throwable's message.
                mProgressManager.closeProgressDialog();
                AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
                Timber.d("okrruuuuu " + t.getMessage());
            }
        });

    }

    /**
     * Method used for adding [RealmObject] for the given item into the Realm Database
     *
     * @param realm    Current instance of the Realm Database
     * @param realmObj The given [RealmObject]
     */
    private static void addItem(Realm realm, final RealmObject realmObj) {
        // Runs a synchronous transaction on the caller's instance; if the copy throws, Realm
        // cancels the transaction and rethrows to the caller.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // copyToRealmOrUpdate needs a primary key on the class; it inserts a new row or
                // overwrites every field of the row with that key, so fields left null in realmObj
                // become null in storage.
                r.copyToRealmOrUpdate(realmObj);
            }
        });
    }

    /**
     * Method for making API request for password reset
     *
     * @param username user's username
     */
    public void resetPassword(String username) {
        // Sends the username in a PasswordReset body, without a token header.
        mProgressManager.showProgressDialog("Processing. Please wait ...");
        PasswordReset passwordReset = new PasswordReset();
        passwordReset.setUsername(username);
        mApiService.resetPassword(passwordReset).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, final Response<Success> response) {

                // Both branches close the progress dialog before showing an alert.
                if (response.isSuccessful()) {
                    mProgressManager.closeProgressDialog();
                    // On success, the server's message is shown as is, under the success title.
                    AlertDialogManager.informationDialog(mContext, response.body().getMessage(), R.string.success);

                } else {
                    mProgressManager.closeProgressDialog();
                    String errorBody;

                    try {
                        // Errors are handled as in login: the body is parsed as Error JSON, and
                        // read or parse failures show the generic message.
                        errorBody = response.errorBody().string();
                        Timber.d("@loginError: " + errorBody);
                        Gson gson = new Gson();
                        Error errorInfo = gson.fromJson(errorBody, Error.class);
                        AlertDialogManager.informationDialog(mContext, errorInfo != null ? errorInfo.getError() : REQUEST_FAILED,
                                R.string.error_title);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                        AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
                    }
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                mProgressManager.closeProgressDialog();
                AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
            }
        });
    }

    /**
     * Method for making API requests when checking user balance
     */
    public void checkBalance() {

        // Sends the stored token header, like the other account calls.
        mApiService.checkBalance("Token " + mSharedPrefUtils.getAuthToken()).enqueue(new Callback<CheckBalance>() {
            @Override
            public void onResponse(Call<CheckBalance> call, Response<CheckBalance> response) {

                if (response.isSuccessful()) {

                    CheckBalance balance = response.body();
                } else {
                    // Logs at error level, prefixed with the simple class name of the application
                    // context's class.
                    Timber.e("%s: Failed to get User Balance", mContext.getApplicationContext().getClass().getSimpleName());
                }


            }

            // Transport failures are ignored, with no dialog and no log.
            @Override
            public void onFailure(Call<CheckBalance> call, Throwable t) {

            }
        });


    }

    /**
     * Method for making API requests when recovering a username
     *
     * @param email user's email address
     */
    public void forgotUsername(String email) {
        // Follows resetPassword step for step, but sends the email in a UsernameRequest.
        mProgressManager.showProgressDialog("Processing. Please wait ...");
        UsernameRequest usernameRequest = new UsernameRequest();
        usernameRequest.setEmail(email);
        mApiService.forgotUsername(usernameRequest).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, final Response<Success> response) {

                if (response.isSuccessful()) {
                    mProgressManager.closeProgressDialog();
                    // Shows the server's success message, as resetPassword does.
                    AlertDialogManager.informationDialog(mContext, response.body().getMessage(), R.string.success);
                } else {
                    mProgressManager.closeProgressDialog();
                    String errorBody;

                    try {
                        // Parsed and reported exactly as in resetPassword.
                        errorBody = response.errorBody().string();
                        Timber.d("@loginError: " + errorBody);
                        Gson gson = new Gson();
                        Error errorInfo = gson.fromJson(errorBody, Error.class);
                        AlertDialogManager.informationDialog(mContext, errorInfo != null ? errorInfo.getError() : REQUEST_FAILED,
                                R.string.error_title);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                        AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
                    }
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                mProgressManager.closeProgressDialog();
                AlertDialogManager.informationDialog(mContext, REQUEST_FAILED, R.string.error_title);
            }
        });
    }

}
