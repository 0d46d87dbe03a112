/*
 * Shows the products of a delivery order as rows with name, quantity, total amount with currency,
 * and any add-ons. ButterKnife fills the holder's four views when each holder is created, and
 * onBindViewHolder sets them from the item at that position. The list is fixed at construction,
 * and no method here replaces it.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.jek.driver.pojo.deliveryOrderDetails.ProductDetailsItem;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.List;

public class ViewOrderAdapter extends RecyclerView.Adapter<ViewOrderAdapter.OrderHolder> {

    private Activity activity;
    private List<ProductDetailsItem> listProductDetails;

    public ViewOrderAdapter(Activity activity, List<ProductDetailsItem> listProductDetails) {
        this.activity = activity;
        this.listProductDetails = listProductDetails;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_view_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        ProductDetailsItem item = listProductDetails.get(position);
        holder.tvItemName.setText(item.getProductName());
        // Quantity appears with an "x" prefix. For example, 3 items show as "x3".
        holder.tvItemQuantity.setText("x" + item.getNumOfItems());
        // The amount is formatted with the currency by CommonUtil rather than shown as a raw
        // number.
        holder.tvItemPrice.setText(CommonUtil.getAmountWithCurrency(item.getTotalProductAmount()));
        // Both branches set visibility because holders are reused. Without the GONE branch, a
        // product with no add-ons could keep showing the toppings line of the row the holder last
        // showed.
        if (!TextUtils.isEmpty(item.getAddOns())) {
            holder.tvItemTopping.setVisibility(View.VISIBLE);
            holder.tvItemTopping.setText(item.getAddOns());
        } else {
            holder.tvItemTopping.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listProductDetails.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name_orderDetailDialog)
        TextView tvItemName;
        @BindView(R.id.tv_item_quantity_orderDetailDialog)
        TextView tvItemQuantity;
        @BindView(R.id.tv_item_price_orderDetailDialog)
        TextView tvItemPrice;
        @BindView(R.id.tv_item_topping_orderDetailDialog)
        TextView tvItemTopping;

        public OrderHolder(View itemView) {
            super(itemView);
            // Binding here fills the four annotated fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
