/*
 * Shows a list of addresses in a RecyclerView, one TextView per row, and puts an extra landmark
 * string in front of the last row's address when one was supplied. Callers replace the whole list
 * through either updateData overload, and each triggers a full refresh. The one-argument form
 * keeps whatever landmark string was set before.
 */
package com.valroto.jek.driver.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroto.jek.driver.pojo.transportRideInvoice.AddressListItem;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.List;

public class RiderRidesAddressAdapter extends RecyclerView.Adapter<RiderRidesAddressAdapter.AddressHolder> {

    private List<AddressListItem> addressListItems = new ArrayList<>();
    /**
     * Empty by default, so no prefix appears until the two-argument updateData sets a non-empty
     * value.
     */
    private String landmarkFltNo = "";

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_address_layout, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        AddressListItem addressListItem = addressListItems.get(position);
        String address = addressListItem.getAddress();
        if (!TextUtils.isEmpty(landmarkFltNo)) {
            // Only the final row gets the prefix. For example, with three addresses and landmark
            // "Gate 2", row 2 shows "Gate 2 " followed by its address, and rows 0 and 1 show their
            // addresses unchanged.
            if (addressListItems.size() - 1 == position) {
                address = landmarkFltNo + " " + address;
            }
        }

        holder.textView.setText(address);
    }

    @Override
    public int getItemCount() {
        return addressListItems.size();
    }

    public void updateData(List<AddressListItem> addressListItems) {
        // Stores the caller's list reference as given, so later changes to that list show up only
        // after another notify.
        this.addressListItems = addressListItems;
        notifyDataSetChanged();
    }

    public void updateData(List<AddressListItem> addressListItems, String landmarkFltNo) {
        this.landmarkFltNo = landmarkFltNo;
        this.addressListItems = addressListItems;
        notifyDataSetChanged();
    }

    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AddressHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_location);
        }
    }
}
