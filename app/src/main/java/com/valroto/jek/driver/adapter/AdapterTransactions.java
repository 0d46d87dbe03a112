/*
 * Displays wallet transactions in a RecyclerView, one main_custom_transactions row per
 * TransactionsItem. onBindViewHolder writes the date, subject and currency-formatted amount, then
 * colours the amount and picks an icon from the transaction type. updateTransaction swaps in a new
 * list and redraws every row. A null list yields zero rows.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.pojo.walletTransaction.TransactionsItem;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.List;

public class AdapterTransactions extends RecyclerView.Adapter<AdapterTransactions.ViewHolder> {
    private Activity activity;

    /**
     * Held by reference, not copied; updateTransaction replaces it as a whole.
     */
    private List<TransactionsItem> transactions;

    public AdapterTransactions(Activity activity, List<TransactionsItem> transactions) {
        this.activity = activity;
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_custom_transactions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvMainPaymentTransactionDate.setText(transactions.get(position).getDateTime());
        String amount = CommonUtil.getAmountWithCurrency(transactions.get(position).getAmount());
        holder.tvMainPaymentTransactionDetail.setText(transactions.get(position).getSubject());
        holder.tvMainPaymentTransactionAmount.setText(amount);

        // Type 1 is money added, anything else is money paid
        if (transactions.get(position).getTransactionType()==1) {
            holder.tvMainPaymentTransactionAmount.setTextColor(holder.tvMainPaymentTransactionAmount.getResources().getColor(R.color.colorGreen));
            holder.ivMainPaymentTransaction.setImageResource(R.drawable.ic_add_money);
            holder.tvMainPaymentTransactionAmount.setText(amount);
        } else {
            holder.tvMainPaymentTransactionAmount.setTextColor(Color.RED);
            holder.ivMainPaymentTransaction.setImageResource(R.drawable.ic_pay_money);
            holder.tvMainPaymentTransactionAmount.setText("- "+amount);
        }

    }

    @Override
    public int getItemCount() {
        Log.d("TAG", "getItemCount: "+(transactions!=null?transactions.size():0));
        // A null list counts as zero rows, so the adapter can be created before data arrives and
        // filled later through updateTransaction.
        return transactions!=null?transactions.size():0;
    }


    /**
     * ButterKnife fills the four fields in the constructor, so they are usable from
     * onBindViewHolder onward.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main_payment_transaction)
        ImageView ivMainPaymentTransaction;
        @BindView(R.id.tv_main_payment_transaction_detail)
        TextView tvMainPaymentTransactionDetail;
        @BindView(R.id.tv_main_payment_transaction_date)
        TextView tvMainPaymentTransactionDate;
        @BindView(R.id.tv_main_payment_transaction_amount)
        TextView tvMainPaymentTransactionAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

   public void updateTransaction(List<TransactionsItem> transactionsItems){
       this.transactions = transactionsItems;
       // All rows are rebound, since the new list may differ from the old one in both size and
       // content.
       notifyDataSetChanged();
   }


}
