/*
 * Links the four view fields of an AdapterRequiredDocument.OrderHistoryHolder (document image,
 * name, status and upload button) to one required-document row, and clears them on unbind. The
 * constructor assigns each field by resource id from source. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.valroto.jek.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.link.driver.R;

public class AdapterRequiredDocument$OrderHistoryHolder_ViewBinding implements Unbinder {
  private AdapterRequiredDocument.OrderHistoryHolder target;

  public AdapterRequiredDocument$OrderHistoryHolder_ViewBinding(
      AdapterRequiredDocument.OrderHistoryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view has a different
    // class, so the row layout must contain all four ids.
    target.ivReqDocImg = Utils.findRequiredViewAsType(source, R.id.iv_reqDoc_img, "field 'ivReqDocImg'", ImageView.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_documentName, "field 'tvDocumentName'", TextView.class);
    target.tvReqDocStatus = Utils.findRequiredViewAsType(source, R.id.tv_reqDocStatus, "field 'tvReqDocStatus'", TextView.class);
    target.tvBtnReqDocUpload = Utils.findRequiredViewAsType(source, R.id.tv_btnReqDoc_upload, "field 'tvBtnReqDocUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRequiredDocument.OrderHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReqDocImg = null;
    target.tvDocumentName = null;
    target.tvReqDocStatus = null;
    target.tvBtnReqDocUpload = null;
  }
}
