/*
 * Shows a purchase dialog that offers one story, six stories or the whole app, and displays the
 * user's balance, which is fetched from the API when the view is built. Each buy handler compares
 * a balance with a fixed threshold. At or above it, the purchase request goes straight to the API.
 * Below it, a dialog collects a transaction code, which confirmPayment sends before the same
 * purchase request. Ids come from Story records in the default Realm. A successful purchase syncs
 * the paid stories and restarts the host activity. A rejected one shows the API's error text.
 */
package com.torsarex.storytime.fragments.story;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsarex.storytime.R;
import com.torsarex.storytime.models.api.apps.PaidStory;
import com.torsarex.storytime.models.api.message.Success;
import com.torsarex.storytime.models.api.payment.BuyApp;
import com.torsarex.storytime.models.api.payment.BuyStory;
import com.torsarex.storytime.models.api.payment.CheckBalance;
import com.torsarex.storytime.models.api.payment.ConfirmPayment;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;
import com.torsarex.storytime.models.api.payment.SixStories;
import com.torsarex.storytime.models.realm.Story;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AlertDialogManager;
import com.torsarex.storytime.utilities.Constants;
import com.torsarex.storytime.utilities.ProgressDialogManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.utilities.VerificationUtility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.realm.Case;
import io.realm.Realm;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Displays payment options.
 */
public class PaymentFragment extends DialogFragment {

    /**
     * Key under which newInstance stores the story name; the value is a name, not a numeric id.
     */
    private static final String ARG_STORY_ID = "storyId";
    /**
     * Holds the last balance written by showBalance's callback. It stays 0 until a successful
     * response arrives, and BuySixStories reads it directly.
     */
    int balance;
    /**
     * Story name from the arguments. It is trimmed for Realm lookups in buyStory and
     * BuySixStories, and it is sent unchanged in BuyStory.
     */
    private String mStoryName;
    private String mParam2;
    private Context mContext;
    @BindView(R.id.purchase_all)
    CardView mAppPurchase;
    @BindView(R.id.purchase_single)
    CardView mStoryPurchase;
    @BindView(R.id.close)
    Button mClose;
    @BindView(R.id.balance)
    TextView mBalance;
    /**
     * Not bound from the fragment layout. showMpesaDialog assigns it from the dialog's custom
     * view, and handleStoryPurchase reads it when SUBMIT is pressed.
     */
    EditText mConfirmationCode;
    private static final String TAG = "PaymentFragment";
    private Unbinder mUnbinder;

    /**
     * These helpers are created in onCreateView, so the click handlers and callbacks below depend
     * on the view having been built first.
     */
    private ProgressDialogManager mProgressDialogManager;
    private SharedPrefUtils mSharedPrefUtils;
    private APIService mApiService;
    private APIMethods mApiMethods;

    public PaymentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param storyName title of the story to buy.
     * @return A new instance of fragment PaymentFragment.
     */
    public static PaymentFragment newInstance(String storyName) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STORY_ID, storyName);
        fragment.setArguments(args);
        // The style is set before the dialog is shown, so it takes the translucent theme.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTransluenctTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment comes from the public constructor; mStoryName
        // then stays null.
        if (getArguments() != null) {
            mStoryName = getArguments().getString(ARG_STORY_ID);
            Timber.d("onCreate: story name " + mStoryName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // initialize values
        mContext = getActivity();
        mProgressDialogManager = new ProgressDialogManager(getActivity());
        mSharedPrefUtils = SharedPrefUtils.newInstance(mContext);
        mApiService = APIUtils.getAPIService();
        mApiMethods = new APIMethods(mContext);

        // Starts the balance request as soon as the views are bound, so the label fills in when
        // the response arrives.
        showBalance();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }


    /**
     * retrieve a users balance and displays it
     * @return anint containing the number of airstime balance a user has
     */
    private int showBalance(){
        // Every request in this class sends the auth token with a "Token " prefix in the same way.
        String token = "Token " + SharedPrefUtils.newInstance(mContext).getAuthToken();
        mApiService.checkBalance(token)
                .enqueue(new Callback<CheckBalance>() {
                    @Override
                    public void onResponse(Call<CheckBalance> call, Response<CheckBalance> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The balance is turned into an int through its string form. Text
                                // that is not a plain integer, such as "12.5", throws
                                // NumberFormatException inside this callback.
                                balance = Integer.parseInt(String.valueOf(response.body().getBalance()));
                                // For example, a balance of 30 shows as "Bal :  30".
                                mBalance.setText("Bal :  " + String.valueOf(balance));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckBalance> call, Throwable t) {
                        // A network failure only writes a log line, and balance keeps its previous
                        // value.
                        Timber.d("on failure...%s", t.getMessage());
                    }
                });
        // Returns the field as it stands when the request is queued. The callback above writes the
        // new value later, when the response is delivered.
        return balance;
    }

    /**
     * After a user presses the buy story, the follwing method pushes the
     * user payment details to the endpoint. If the payment is succesful, a message is displayed telling the user
     * the payment was succesful, if not succesful and error is shown
     */

    @OnClick(R.id.purchase_single)
    public void buyStory() {
        // the payment dialog is shown only when the balance is less than 40;
        // otherwise the story is paid for from the balance

        int balance = showBalance();
        // At 40 or more the story is bought straight from the balance. Below that, for example at
        // 35, showMpesaDialog collects a transaction code instead.
        if(balance >= 40 ){
            Toast.makeText(mContext, "User balance is: " + balance, Toast.LENGTH_LONG).show();
            BuyStory buyStory = new BuyStory();
            Realm realm = Realm.getDefaultInstance();
            // Matches the trimmed name without regard to case. findFirst gives the first matching
            // story, and its related app supplies the app id.
            Story story = realm.where(Story.class).equalTo("name", mStoryName.trim(), Case.INSENSITIVE).findFirst();
            buyStory.setAppId(story.getApp().getId());
            buyStory.setPlanId(Constants.Purchase.STORY);
            buyStory.setStoryName(mStoryName);
            processStoryPayment(buyStory);
        }
        else {
            Timber.d("showing the mpesa dialog if the users balance is less than 50 bob");
            showMpesaDialog(mStoryName, Constants.Purchase.STORY);
        }

        /*
        * Refresh the users library to synchronize the bought stories with
        * the endpoint
         */
        APIMethods.syncStories(mApiService);
    }


    //buy six stories and refresh the users list
    @OnClick(R.id.purchase_six)
    public void BuySixStories() {
        // Compares against the balance field, which holds whatever the balance callback stored
        // last. At 200 or more the six-story plan is paid directly.
        if(balance >= 200){
            //make payment
            SixStories stories = new SixStories();
            Realm realm = Realm.getDefaultInstance();
            Story story = realm.where(Story.class).equalTo("name", mStoryName.trim(), Case.INSENSITIVE).findFirst();
            // Only the plan goes into the request body. The story id is passed to buySixStories as
            // a separate argument.
            stories.setSubscriptionPlan(Constants.Purchase.Six_STORY);
            processSixStoryPayment(story.getId(), stories);
        }
        else{
            showMpesaDialog(mStoryName, Constants.Purchase.Six_STORY);
        }

        /*
         * Refresh the users library to synchronize the bought stories with
         * the endpoint
         */
        APIMethods.syncStories(mApiService);
    }


    @OnClick(R.id.purchase_all)
    void buyApp() {
        int balance = showBalance();
        // At 600 or more the whole app is paid from the balance. Otherwise the code dialog opens
        // with a null story name.
        if(balance >= 600){
            BuyApp buyApp = new BuyApp();
            Realm realm = Realm.getDefaultInstance();
            Story story = realm.where(Story.class).contains("name", null, Case.INSENSITIVE).findFirst();
            buyApp.setAppId(story.getApp().getId());
            buyApp.setPlanId(Constants.Purchase.APP);
            processAppPayment(buyApp);
        }
        else{
            showMpesaDialog(null, Constants.Purchase.APP);
        }


        /*
         * Refresh the users library to synchronize the bought stories with
         * the endpoint
         */
        APIMethods.syncStories(mApiService);
    }

    /**
     * if a user has less that requires amount in their airstime balance, a mpesa dialog is diplayed
     * to allow them to enter their transaction id
     * @param storyName
     * @param planId
     */
    public void showMpesaDialog(String storyName, int planId) {
        // SUBMIT calls handleStoryPurchase with the same plan id and story name that opened the
        // dialog. CANCEL has no handler of its own.
        MaterialDialog mpesaCode = new MaterialDialog.Builder(mContext)
                .backgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
                .customView(R.layout.mpesa_dialog, true)
                .positiveText("SUBMIT")
                .negativeText("CANCEL")
                .onPositive((dialog, which) -> handleStoryPurchase(planId, storyName))
                .build();
        View view = mpesaCode.getCustomView();
        // Stored in a field so the submit lambda can read the typed code after the dialog is
        // shown.
        mConfirmationCode = view.findViewById(R.id.confirmationCode);
        mpesaCode.show();

    }

    /**
     * when a user enter their transaction confiramtion, their purchase i processed
     * @param planId
     * @param storyName
     */
    private void handleStoryPurchase(int planId, String storyName){
        // The typed text is trimmed and passed through VerificationUtility.getTransactionCode, and
        // the result is what gets sent for confirmation.
        String confirmationCode = VerificationUtility.getTransactionCode(mConfirmationCode.getText().toString().trim());
        final Realm realm = Realm.getDefaultInstance();
        BuyStory buyStory = new BuyStory();
        SixStories sixStories = new SixStories();
        BuyApp books = new BuyApp();
        // Finds the first story whose name contains storyName, ignoring case. Its id is taken for
        // every plan, although only the six-story branch uses it.
        Story ourStory = realm.where(Story.class).contains("name", storyName, Case.INSENSITIVE).findFirst();
        int storyId = ourStory.getId();
        // Each branch fills only its own request object and passes the other two as null;
        // confirmPayment relies on that to choose the purchase call.
        switch (planId) {
            case Constants.Purchase.Six_STORY:
                try {
                    //make payment
                    sixStories.setSubscriptionPlan(Constants.Purchase.Six_STORY);
                } finally {
                    // The Realm is closed in finally before confirmPayment runs, so every Realm
                    // read must happen inside the try block above it.
                    realm.close();
                    confirmPayment(confirmationCode, null, sixStories,null, storyId);
                }
                break;
            case Constants.Purchase.APP:
                try {
                    //process payment
                    books.setAppId(ourStory.getApp().getId());
                    books.setPlanId(planId);
                } finally {
                    realm.close();
                    confirmPayment(confirmationCode, books, null, null, storyId);
                }
                break;
            case Constants.Purchase.STORY:
                try {
                    //make payment
                    buyStory.setAppId(ourStory.getApp().getId());
                    buyStory.setPlanId(planId);
                    buyStory.setStoryName(storyName);
                } catch (Exception e) {
                    // the payment is still confirmed with whatever details were set
                } finally {
                    realm.close();
                    confirmPayment(confirmationCode, null, null, buyStory, storyId);
                }
                break;
            // A plan id that matches no case sends nothing, and the Realm opened above stays open.
            default:
                break;
        }

    }

    /**
     * Sends a single-story purchase with the auth token and shows a progress dialog until the
     * response arrives.
     */
    private void processStoryPayment(BuyStory buyStory){
        String token = "Token " + mSharedPrefUtils.getAuthToken();
        mProgressDialogManager.showProgressDialog("Processing Payment ...");

        mApiService.buyStory(token, buyStory)
                .enqueue(new Callback<PaidStory>() {
                    @Override
                    public void onResponse(Call<PaidStory> call, Response<PaidStory> response) {
                        if (response.isSuccessful()) {
                            // Refreshes the paid stories before the activity restarts below.
                            mApiMethods.syncPaidStories();
                            mProgressDialogManager.closeProgressDialog();
                            Toast.makeText(mContext, "Story successfully purchased.", Toast.LENGTH_SHORT)
                                    .show();
                            // Relaunches the host activity with its own intent and finishes the
                            // current instance, so it reloads with the new purchase.
                            startActivity(getActivity().getIntent());
                            getActivity().finish();
                        } else {
                            mProgressDialogManager.closeProgressDialog();
                            String json = null;
                            try {
                                // errorBody().string() reads the whole body and can throw
                                // IOException, which the catch below handles.
                                json = response.errorBody().string();
                                // The error body is parsed as the API Error model. An empty or
                                // non-JSON body shows REQUEST_FAILED.
                                com.torsarex.storytime.models.api.message.Error error = new Gson().fromJson(json, com.torsarex.storytime.models.api.message.Error.class);
                                AlertDialogManager.informationDialog(mContext,
                                        error != null ? error.getError() : APIMethods.REQUEST_FAILED, R.string.error_title);

                            } catch (IOException | JsonSyntaxException e) {
                                // the error body could not be read
                                AlertDialogManager.informationDialog(mContext, APIMethods.REQUEST_FAILED, R.string.error_title);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PaidStory> call, Throwable t) {
                    }
                });
    }


    /**
     * Same flow as processStoryPayment, except that the story id is sent next to the SixStories
     * body.
     */
    private void processSixStoryPayment(int storyId, SixStories sixStories){
        String token = "Token " + mSharedPrefUtils.getAuthToken();
        mProgressDialogManager.showProgressDialog("Processing Payment ...");

        mApiService.buySixStories(token,storyId,sixStories)
                .enqueue(new Callback<PaidStory>() {
                    @Override
                    public void onResponse(Call<PaidStory> call, Response<PaidStory> response) {
                        if (response.isSuccessful()) {
                            mApiMethods.syncPaidStories();
                            mProgressDialogManager.closeProgressDialog();
                            Toast.makeText(mContext, "Story successfully purchased.", Toast.LENGTH_SHORT)
                                    .show();
                            startActivity(getActivity().getIntent());
                            getActivity().finish();
                        } else {
                            mProgressDialogManager.closeProgressDialog();
                            String json = null;
                            try {
                                json = response.errorBody().string();
                                // Uses the same error handling as processStoryPayment: a parsed
                                // Error shows its message, and otherwise REQUEST_FAILED is shown.
                                com.torsarex.storytime.models.api.message.Error error = new Gson().fromJson(json, com.torsarex.storytime.models.api.message.Error.class);
                                AlertDialogManager.informationDialog(mContext,
                                        error != null ? error.getError() : APIMethods.REQUEST_FAILED, R.string.error_title);

                            } catch (IOException | JsonSyntaxException e) {
                                // the error body could not be read
                                AlertDialogManager.informationDialog(mContext, APIMethods.REQUEST_FAILED, R.string.error_title);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PaidStory> call, Throwable t) {
                    }
                });
    }

    /**
     * Buys the whole app. Success and error handling mirror processStoryPayment.
     */
    private void processAppPayment(BuyApp buyApp){
        String token = "Token " + mSharedPrefUtils.getAuthToken();
        mProgressDialogManager.showProgressDialog("Processing Payment ...");

        // The app purchase returns a Success model instead of PaidStory, but the success path is
        // the same.
        mApiService.buyApp(token, buyApp)
                .enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        if (response.isSuccessful()) {
                            mApiMethods.syncPaidStories();
                            mProgressDialogManager.closeProgressDialog();
                            Toast.makeText(mContext, "Stories successfully purchased.", Toast.LENGTH_SHORT)
                                    .show();
                            startActivity(getActivity().getIntent());
                            getActivity().finish();
                        } else {
                            mProgressDialogManager.closeProgressDialog();
                            String json = null;
                            try {
                                json = response.errorBody().string();
                                com.torsarex.storytime.models.api.message.Error error = new Gson().fromJson(json, com.torsarex.storytime.models.api.message.Error.class);
                                AlertDialogManager.informationDialog(mContext,
                                        error != null ? error.getError() : APIMethods.REQUEST_FAILED, R.string.error_title);

                            } catch (IOException | JsonSyntaxException e) {
                                // The stack trace is printed before the generic failure message is
                                // shown.
                                e.printStackTrace();
                                AlertDialogManager.informationDialog(mContext, APIMethods.REQUEST_FAILED, R.string.error_title);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                    }
                });
    }

    /**
     * Confirms the transaction code first and asks for the purchase only after the API accepts it.
     * handleStoryPurchase passes exactly one of buyApp, sixStories and buyStory as non-null.
     */
    private void confirmPayment(String confirmationCode,BuyApp
            buyApp, SixStories sixStories,BuyStory buyStory, int storyId){
        ConfirmPayment confirmPayment = new ConfirmPayment();
        confirmPayment.setTransactionCode(confirmationCode);

        String token = "Token " + mSharedPrefUtils.getAuthToken();
        // This progress dialog is closed in onResponse, before the purchase method opens its own.
        mProgressDialogManager.showProgressDialog("Processing Payment ...");

        mApiService.confirmPayment(token, confirmPayment)
                .enqueue(new Callback<PaymentTransaction>() {
                    @Override
                    public void onResponse(Call<PaymentTransaction> call, Response<PaymentTransaction> response) {
                        if (response.isSuccessful()) {
                            mProgressDialogManager.closeProgressDialog();
                            // Non-null requests are checked in the order app, then six stories,
                            // then single story. The first one found decides the purchase, and if
                            // all are null nothing follows the confirmation.
                            if (buyApp != null)
                                processAppPayment(buyApp);
                            else if (sixStories != null)
                                processSixStoryPayment(storyId,sixStories);
                            else if (buyStory != null)
                                processStoryPayment(buyStory);

                        } else {
                            mProgressDialogManager.closeProgressDialog();
                            String json = null;
                            try {
                                json = response.errorBody().string();
                                // A rejected transaction code shows the API's error text, and no
                                // purchase request is sent.
                                com.torsarex.storytime.models.api.message.Error error = new Gson().fromJson(json, com.torsarex.storytime.models.api.message.Error.class);
                                AlertDialogManager.informationDialog(mContext,
                                        error != null ? error.getError() : APIMethods.REQUEST_FAILED, R.string.error_title);

                            } catch (IOException | JsonSyntaxException e) {
                                e.printStackTrace();
                                AlertDialogManager.informationDialog(mContext, APIMethods.REQUEST_FAILED, R.string.error_title);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentTransaction> call, Throwable t) {
                    }
                });
    }

    @OnClick(R.id.close)
    public void close() {
        // Dismisses the dialog. Requests that are already queued are not cancelled here.
        dismiss();
    }

    public void changeOrientationPotrait() {
        // Asks the host activity to stay in portrait until another orientation is requested.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void changeOrientationLandscape() {
        // Asks the host activity to stay in landscape until another orientation is requested.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

}
