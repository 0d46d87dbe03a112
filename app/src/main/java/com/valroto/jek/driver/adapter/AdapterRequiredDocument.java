/*
 * Lists driver documents in a RecyclerView, in one of two modes fixed by the constructor used. The
 * three-argument constructor, with isUserFromHomeScreen true, shows DocumentListItem rows with an
 * image, a name, a coloured status and an upload or update button label. The two-argument
 * constructor shows RequiredDocumentListItem rows with only the name. Tapping a row's upload
 * button remembers that holder in lastUploadHolder and reports its position to the listener set
 * through onItemClickListener. setDocImage later draws a chosen image into that remembered row and
 * marks it pending, so onItemClickListener must be called before any tap and setDocImage only
 * after one.
 */
package com.valroto.jek.driver.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valroto.jek.driver.interfaces.RvClickListener;
import com.valroto.jek.driver.pojo.manageDocumentList.DocumentListItem;
import com.valroto.jek.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterRequiredDocument extends RecyclerView.Adapter<AdapterRequiredDocument.OrderHistoryHolder> {
    private Activity activity;
    /**
     * Selects the mode: true reads listDocument, false reads listRequiredDocument. The
     * two-argument constructor leaves it false.
     */
    public boolean isUserFromHomeScreen;
    private static final String TAG = "===adapterReqDoc";

    private List<RequiredDocumentListItem> listRequiredDocument;
    public List<DocumentListItem> listDocument;

    private RvClickListener rvClickListener;
    // Holder whose upload button was tapped last
    private OrderHistoryHolder lastUploadHolder;

    /**
     * Sets only listRequiredDocument, so listDocument stays null and the flag stays false.
     */
    public AdapterRequiredDocument(Activity activity, List<RequiredDocumentListItem> listRequiredDocument) {
        this.activity = activity;
        this.listRequiredDocument = listRequiredDocument;
    }

    /**
     * Sets listDocument, which getItemCount and onBindViewHolder read only when
     * isUserFromHomeScreen is true.
     */
    public AdapterRequiredDocument(Activity activity, List<DocumentListItem> listDocument, boolean isUserFromHomeScreen) {
        this.activity = activity;
        this.listDocument = listDocument;
        this.isUserFromHomeScreen = isUserFromHomeScreen;
    }

    @NonNull
    @Override
    public OrderHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_required_document, parent, false);
        return new OrderHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryHolder holder, int position) {

        if (isUserFromHomeScreen) {

            DocumentListItem documentListItem = listDocument.get(position);
            String docUrl = documentListItem.getDocumentFile();
            // Without a file a recycled row's pending load is cancelled and the default image shown.
            if (!CommonUtil.isStringEmpty(docUrl)) {
                Picasso.get().load(docUrl).into(holder.ivReqDocImg);
            } else {
                Picasso.get().load((String) null).placeholder(android.R.drawable.ic_menu_gallery).into(holder.ivReqDocImg);
            }

            holder.tvDocumentName.setText(documentListItem.getDocumentName());

            int docStatus = documentListItem.getDocumentStatus();

            // For example, status 0 shows pending in colorYellow with an upload label, and 1 shows
            // approved in colorPrimary with an update label. Status 2 shows rejected and 3 shows
            // no_document, both in colorRed with an upload label. Any other value changes neither
            // the status text nor the button.
            switch (docStatus) {
                case 0: holder.tvReqDocStatus.setText(activity.getString(R.string.pending));
                        holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorYellow));
                        holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
                case 1: holder.tvReqDocStatus.setText(activity.getString(R.string.approved));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.update));
                    break;
                case 2: holder.tvReqDocStatus.setText(activity.getString(R.string.rejected));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorRed));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
                case 3:  holder.tvReqDocStatus.setText(activity.getString(R.string.no_document));
                    holder.tvReqDocStatus.setTextColor(activity.getResources().getColor(R.color.colorRed));
                    holder.tvBtnReqDocUpload.setText(activity.getString(R.string.upload));
                    break;
            }

        } else {
            // In the required-document mode only the document name is written to the row.
            holder.tvDocumentName.setText(listRequiredDocument.get(position).getDocumentName());
        }
    }

    @Override
    public int getItemCount() {
        // The same flag as in onBindViewHolder picks the list, so positions always index the list
        // being bound.
        if (isUserFromHomeScreen) {
            return listDocument.size();
        } else {
            return listRequiredDocument.size();
        }
    }

    public class OrderHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_reqDoc_img)
        ImageView ivReqDocImg;
        @BindView(R.id.tv_documentName)
        TextView tvDocumentName;
        @BindView(R.id.tv_reqDocStatus)
        TextView tvReqDocStatus;

        @BindView(R.id.tv_btnReqDoc_upload)
        TextView tvBtnReqDocUpload;

        public OrderHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvBtnReqDocUpload.setOnClickListener(v -> {
                // The qualified this refers to the holder rather than the lambda. It is stored
                // before the listener runs, so a later setDocImage call targets this row.
                lastUploadHolder = AdapterRequiredDocument.OrderHistoryHolder.this;
                // rvClickListener stays null until onItemClickListener has been called.
                rvClickListener.onClickListener(getAdapterPosition());
            });
        }
    }

    public void onItemClickListener(RvClickListener rvClickListener) {
        this.rvClickListener = rvClickListener;
    }

    /**
     * Loads the picked image with Glide, using override(500, 0), into the row whose upload button
     * was tapped last, and sets that row's status text to pending. The status colour and the
     * underlying list item are left unchanged.
     */
    public void setDocImage(Uri uri) {
        Glide.with(lastUploadHolder.itemView.getContext()).load(uri).override(500, 0).into(lastUploadHolder.ivReqDocImg);
        lastUploadHolder.tvReqDocStatus.setText(activity.getString(R.string.pending));
    }

}
