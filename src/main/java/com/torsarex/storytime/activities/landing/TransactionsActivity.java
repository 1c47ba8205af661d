/*
 * Shows the logged-in user's payment transactions and current balance. onCreate binds views, sets
 * the toolbar with an up button, and then starts two independent asynchronous Retrofit calls, each
 * sending "Token " plus the stored auth token. It then installs a RecyclerView adapter over the
 * screen's list. Retrofit on Android delivers the callbacks on the main thread, where they refresh
 * the adapter, show the empty-state layout or an error, and write the balance text. A progress
 * dialog is shown before the calls, and only the transaction-list callback dismisses it.
 */
package com.torsarex.storytime.activities.landing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;
import com.torsarex.storytime.models.api.payment.CheckBalance;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;
import com.torsarex.storytime.network.APIMethods;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.AlertDialogManager;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.utilities.TransactionsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TransactionsActivity extends AppCompatActivity {

    private static final String TAG = TransactionsActivity.class.getSimpleName();

    /**
     * This screen's list; its adapter starts empty until the response arrives.
     */
    List<PaymentTransaction> paymentTransactionList = new ArrayList<>();

    @BindView(R.id.transactionsRecyclerView)
    RecyclerView transactionsRecyclerView;
    /**
     * Static, holding the last balance text received by any instance.
     */
    private static String balance;
    ProgressDialog progressDialog;

    @BindView(R.id.transactionToolbar)
    Toolbar toolbar;
    @BindView(R.id.constraintNullTransaction)
    LinearLayout constraintLayoutNull;

    TransactionsAdapter transactionsAdapter;
    @BindView(R.id.tvUserBalance)
    TextView tvBalance;

    APIService apiService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transaction);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.text_Transaction_History));

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the up button is only enabled when an action
        // bar exists.
        if (actionBar != null) {
            // show the back up button
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        apiService = APIUtils.getAPIService();
        progressDialog = new ProgressDialog(this);

        // Called before the adapter exists. This works because enqueue returns at once and the
        // callbacks run later on the main thread, after onCreate has finished and
        // transactionsAdapter is set.
        viewTransactions();

        transactionsAdapter = new TransactionsAdapter(paymentTransactionList);
        transactionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        transactionsRecyclerView.setAdapter(transactionsAdapter);
        transactionsRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void viewTransactions() {
        progressDialog.setTitle("User Transactions");
        progressDialog.setMessage("Loading Transactions and Balance....");
        // Cancelable, so the user can close the dialog with Back while the requests are still
        // running.
        progressDialog.setCancelable(true);
        progressDialog.show();

        // The balance request runs in parallel and never touches the dialog, so only the list
        // response or its failure closes it.
        showBalance();

        // For a stored token "abc" the header value is "Token abc".
        String authToken = "Token " + SharedPrefUtils.newInstance(this).getAuthToken();
        Call<List<PaymentTransaction>> call = apiService.getPaymentTransactions(authToken);
        call.enqueue(new Callback<List<PaymentTransaction>>() {
            @Override
            public void onResponse(Call<List<PaymentTransaction>> call, Response<List<PaymentTransaction>> response) {
                // A successful HTTP response fills the list; any other status closes the dialog and
                // shows an error.
                if (response.isSuccessful()) {
                    // A non-empty body replaces the list and pushes it to the adapter. An
                    // empty body shows the empty-state layout and hides the list instead.
                    if (response.body().size()>0){
                        paymentTransactionList = response.body();
                        transactionsAdapter.updateAdapter(paymentTransactionList);
                        for (int i = 0; i <paymentTransactionList.size() ; i++) {
                            // Logs each transaction's student code at debug level, one line per
                            // item.
                            Timber.d("Display%s", paymentTransactionList.get(i).getStudentTransactionCode());
                        }

                        progressDialog.dismiss();
                    }else {
                        progressDialog.dismiss();
                        constraintLayoutNull.setVisibility(View.VISIBLE);
                        transactionsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    progressDialog.dismiss();
                    AlertDialogManager.informationDialog(TransactionsActivity.this, APIMethods.REQUEST_FAILED, R.string.error_title);
                }
            }

            @Override
            public void onFailure(Call<List<PaymentTransaction>> call, Throwable t) {
                // A network failure only closes the dialog, leaving the list and empty-state views
                // unchanged.
                progressDialog.dismiss();

            }
        });

    }

    private void showBalance() {
        Timber.e("getting balance");

        String authToken = "Token " + SharedPrefUtils.newInstance(this).getAuthToken();
        Call<CheckBalance> call = apiService.checkBalance(authToken);
        call.enqueue(new Callback<CheckBalance>() {
            @Override
            public void onResponse(Call<CheckBalance> call, Response<CheckBalance> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The balance is converted with String.valueOf and inserted into the
                        // text_balance string resource's placeholder. An empty body or failed call
                        // leaves the text view untouched.
                        balance = String.valueOf(response.body().getBalance());
                        tvBalance.setText(getString(R.string.text_balance, balance));
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckBalance> call, Throwable t) {

            }
        });
    }


}
