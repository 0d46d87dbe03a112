/*
 * Takes the change-password dialog's three input fields, two button texts and progress bar from an
 * inflated view by id, and sets them all to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which throws with the quoted field name when an id is absent or its view
 * has a different type. So a layout missing any of these ids fails while the dialog is being
 * constructed, before any listener is set.
 */
package com.valroto.jek.driver.customView;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.link.driver.R;

public class ForgotChangePasswordDialog_ViewBinding implements Unbinder {
  private ForgotChangePasswordDialog target;

  @UiThread
  public ForgotChangePasswordDialog_ViewBinding(ForgotChangePasswordDialog target, View source) {
    this.target = target;

    target.tiedtEditChangePassOld = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
    target.tvSimpleDialogPositive = Utils.findRequiredViewAsType(source, R.id.tv_simple_dialog_positive, "field 'tvSimpleDialogPositive'", TextView.class);
    target.tvSimpleDialogNegative = Utils.findRequiredViewAsType(source, R.id.tv_simple_dialog_negative, "field 'tvSimpleDialogNegative'", TextView.class);
    target.tiedtEditChangePassNew = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
    target.tiedtEditChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_changePass, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotChangePasswordDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the dialog's progressVisibility returns early because its progress bar
    // is null.
    target.tiedtEditChangePassOld = null;
    target.tvSimpleDialogPositive = null;
    target.tvSimpleDialogNegative = null;
    target.tiedtEditChangePassNew = null;
    target.tiedtEditChangePassConfirm = null;
    target.progressBar = null;
  }
}
