/*
 * Shows the signed-in user's payment transactions, fetched from the API, in a dialog. onCreateView
 * binds the RecyclerView and gets the API service. onViewCreated sets the dialog title, and
 * onActivityCreated attaches the adapter and sends the request. The asynchronous callback replaces
 * the list and pushes it into the adapter, but only for a successful, non-empty response. In every
 * other case the list shown stays as it was.
 */
package com.torsarex.storytime.fragments.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;
import com.torsarex.storytime.services.APIService;
import com.torsarex.storytime.services.APIUtils;
import com.torsarex.storytime.utilities.SharedPrefUtils;
import com.torsarex.storytime.utilities.TransactionsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsFragment extends DialogFragment {

    /**
     * Starts as an empty list so the adapter can be built before any data arrives.
     */
    List<PaymentTransaction> paymentTransactionList = new ArrayList<>();
    APIService apiService;
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.transactionsRecyclerView)
    RecyclerView transactionsRecyclerView;

    private String mParam1;
    TransactionsAdapter transactionsAdapter;

    public TransactionsFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *

     * @return A new instance of fragment TransactionsFragment.
     */
    public static TransactionsFragment newInstance(String param1) {
        TransactionsFragment fragment = new TransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);
        ButterKnife.bind(this,view);
        // onActivityCreated runs after onCreateView, so viewTransactions finds the service already
        // set.
        apiService = APIUtils.getAPIService();



        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // newInstance stores only param1, so the title falls back to "Transaction History" unless
        // the arguments also carry a "title" key.
        String title = getArguments().getString("title", "Transaction History");
        getDialog().setTitle(title);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and layout manager are set before the request is sent, so the callback
        // always has an adapter to update.
        transactionsAdapter = new TransactionsAdapter(paymentTransactionList);
        transactionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionsRecyclerView.setAdapter(transactionsAdapter);

        viewTransactions();
    }


    private void viewTransactions(){

        // The saved auth token is sent as "Token " followed by the token string.
        apiService.getPaymentTransactions("Token "+ SharedPrefUtils.newInstance(getActivity()).getAuthToken())
                .enqueue(new Callback<List<PaymentTransaction>>() {
                    @Override
                    public void onResponse(Call<List<PaymentTransaction>> call, Response<List<PaymentTransaction>> response) {
                        if (response.isSuccessful()) {
                            // An empty body leaves the adapter untouched, so a response with zero
                            // transactions shows the same list as before.
                            if (response.body().size() > 0) {
                                // The field now refers to the response list rather than the
                                // initial empty one.
                                paymentTransactionList = response.body();
                                transactionsAdapter.updateAdapter(paymentTransactionList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PaymentTransaction>> call, Throwable t) {

                    }
                });

    }
}
