/*
 * Feeds a list of payment transactions to a RecyclerView, with one transaction_row_layout row per
 * entry showing code, amount, description and time. ButterKnife binds the row views into
 * ViewHolder fields when each holder is created, and onBindViewHolder fills them from the
 * transaction at that position. updateAdapter swaps in a new list, reverses it in place and
 * redraws every row.
 */
package com.torsarex.storytime.utilities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarex.storytime.R;
import com.torsarex.storytime.models.api.payment.PaymentTransaction;

import java.util.Collections;
import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {

    private List<PaymentTransaction> paymentTransactionList;

    public TransactionsAdapter(List<PaymentTransaction> paymentTransactionList) {
        this.paymentTransactionList = paymentTransactionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final PaymentTransaction paymentTransaction = paymentTransactionList.get(position);

        // A null entry leaves the recycled row showing whatever it held before.
        if (paymentTransaction != null) {

            holder.txtMpesaCode.setText(paymentTransaction.getStudentTransactionCode());
            // The amount follows the currency label and two spaces, so 250 shows as "Kshs  250".
            holder.txtAmount.setText("Kshs  " + String.valueOf(paymentTransaction.getAmount()));
            holder.txtDescription.setText(paymentTransaction.getDescription());
            holder.txtDate.setText(paymentTransaction.getTransactionTime());
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because it is stored exactly as given.
        return paymentTransactionList.size();
    }

    public void updateAdapter(List<PaymentTransaction> paymentTransactionList) {
        this.paymentTransactionList = paymentTransactionList;
        // The list is reversed in place, so the caller's list object changes order too.
        Collections.reverse(paymentTransactionList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtMpesaCode)
        TextView txtMpesaCode;

        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.txtTransactionDate)
        TextView txtDate;

        @BindView(R.id.txtAmount)
        TextView txtAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
