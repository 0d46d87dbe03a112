/*
 * Lists support pages by name in a RecyclerView and reports a tap on a row to a RecyclerViewClick
 * listener, along with the row's position and view. The list comes in through the constructor or
 * is replaced by updateData, which refreshes every row. A null list shows no rows, so the adapter
 * can exist before data arrives.
 */
package com.valroto.jek.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.jek.driver.interfaces.RecyclerViewClick;
import com.valroto.jek.driver.pojo.support.PagesItem;
import com.link.driver.R;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    List<PagesItem> pagesItems;

    RecyclerViewClick recyclerViewClick;

    public SupportAdapter(List<PagesItem> pagesItems, RecyclerViewClick recyclerViewClick) {
        this.pagesItems = pagesItems;
        this.recyclerViewClick = recyclerViewClick;
    }

    @NonNull
    @Override
    public SupportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_item, parent, false);
        return new SupportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportHolder holder, int position) {
        holder.tvSupportItem.setText(pagesItems.get(position).getPageName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder on it.
        if (pagesItems != null) {
            return pagesItems.size();
        }
        return 0;
    }

    public void updateData(List<PagesItem> pagesItems) {
        this.pagesItems = pagesItems;
        notifyDataSetChanged();
    }

    public class SupportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSupportItem;

        public SupportHolder(View itemView) {
            super(itemView);
            // The listener sits on the whole row view, so a tap anywhere in the row counts, not
            // only on the text.
            itemView.setOnClickListener(this);
            tvSupportItem = itemView.findViewById(R.id.tv_supportItem);
        }


        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (recyclerViewClick != null) {
                // getLayoutPosition gives the row's place in the current layout, which is what the
                // listener receives as the index.
                int position = getLayoutPosition();
                recyclerViewClick.itemClick(position, v);
            }
        }
    }
}
