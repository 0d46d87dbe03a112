/*
 * Wires an activity's view fields and one click handler to views found by id under a root view,
 * and clears them again on unbind. The constructor does every lookup at once, so the layout
 * holding all the listed ids must already be inflated under the source view. The one-argument form
 * uses the window's decor view as that source. The instance keeps the target and the button it
 * gave a listener, so unbind can null the same fields and detach that listener, and unbind works
 * only once per instance.
 */
package com.valroto.jek.driver.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.link.driver.R;

/**
 * Binds the payment summary layout's views to the activity's fields and routes the next button's
 * clicks to its onClick. unbind reverses both.
 */
public class PaymentSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
     * treats null here as a sign that it has already run.
     */
    private PaymentSummaryActivity target;

    /**
     * Kept only so unbind can remove the listener set on it; the button is not stored in any field
     * of the activity.
     */
    private View btnPaymentNextView;

    /**
     * Meant for binding after the activity's content view is set. The decor view is the root of
     * the whole window, so every id in the content layout can be found from it, while calling
     * earlier makes the required lookups fail.
     */
    public PaymentSummaryActivity_ViewBinding(PaymentSummaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view whose subtree holds every id below, such as the root of an inflated
     * layout.
     */
    public PaymentSummaryActivity_ViewBinding(final PaymentSummaryActivity target, View source) {
        this.target = target;

        // Holder for the single lookup that needs both to be remembered and to get a listener.
        View view;
        // Each call finds the id under source and casts it to the given class. The quoted text
        // names the field in the exception Butterknife raises when the id is absent or has another
        // type, so one missing view stops the binding partway with the earlier fields already set.
        target.progressBarPayment = Utils.findRequiredViewAsType(source, R.id.progress_payment, "field 'progressBarPayment'", ProgressBar.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_payment_summary, "field 'clMain'", ConstraintLayout.class);
        target.clFullLayout = Utils.findRequiredViewAsType(source, R.id.cl_full_layout_paymentSummary, "field 'clFullLayout'", ConstraintLayout.class);
        target.tvRideFare = Utils.findRequiredViewAsType(source, R.id.tv_ride_fare, "field 'tvRideFare'", TextView.class);
        target.tvRideFareAmount = Utils.findRequiredViewAsType(source, R.id.tv_ride_fare_amount_PS, "field 'tvRideFareAmount'", TextView.class);
        target.tvPaymentSummeryCostPerKmValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_cost_per_kmValue, "field 'tvPaymentSummeryCostPerKmValue'", TextView.class);
        target.tvPaymentSummaryBookingID = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummaryBookingID, "field 'tvPaymentSummaryBookingID'", TextView.class);
        target.tvPaymentSummaryDateTime = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummaryDateTime, "field 'tvPaymentSummaryDateTime'", TextView.class);
        target.tvPaymentSummeryDistanceFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_DistanceFareValue, "field 'tvPaymentSummeryDistanceFareValue'", TextView.class);
        target.tvPaymentSummeryTimeTakenValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_TimeTakenValue, "field 'tvPaymentSummeryTimeTakenValue'", TextView.class);
        target.tvPaymentSummeryBaseFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_BaseFareValue, "field 'tvPaymentSummeryBaseFareValue'", TextView.class);
        target.tvPaymentSummeryTimeFare = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_timeFare, "field 'tvPaymentSummeryTimeFare'", TextView.class);
        target.tvPaymentSummeryTimeFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_timeFareValue, "field 'tvPaymentSummeryTimeFareValue'", TextView.class);
        target.tvPaymentSummeryTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_taxValue, "field 'tvPaymentSummeryTaxValue'", TextView.class);
        target.tvPaymentSummeryTax = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tax, "field 'tvPaymentSummeryTax'", TextView.class);
        target.tvPaymentSummerySubTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_subTotalValue, "field 'tvPaymentSummerySubTotalValue'", TextView.class);
        target.tvPaymentSummeryTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_totalValue, "field 'tvPaymentSummeryTotalValue'", TextView.class);
        target.tvPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_value_paymentSummary, "field 'tvPaymentTypeValue'", TextView.class);
        target.tvTotalDS = Utils.findRequiredViewAsType(source, R.id.tv_total_DS_paymentSummary, "field 'tvTotalDS'", TextView.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.tvPaymentSummeryRideFareValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_rideFareValue, "field 'tvPaymentSummeryRideFareValue'", TextView.class);
        target.tvPaymentSummeryDiscount = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_discount, "field 'tvPaymentSummeryDiscount'", TextView.class);
        target.tvPaymentSummeryDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_discountValue, "field 'tvPaymentSummeryDiscountValue'", TextView.class);
        target.tvPaymentSummeryMinAdjustmentAmt = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_MinAdjustmentAmt, "field 'tvPaymentSummeryMinAdjustmentAmt'", TextView.class);
        target.tvPaymentSummeryMinAdjustmentAmtValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_MinAdjustmentAmtValue, "field 'tvPaymentSummeryMinAdjustmentAmtValue'", TextView.class);
        target.tvPaymentSummeryTip = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tip, "field 'tvPaymentSummeryTip'", TextView.class);
        target.tvPaymentSummeryTipValue = Utils.findRequiredViewAsType(source, R.id.tv_paymentSummery_tipValue, "field 'tvPaymentSummeryTipValue'", TextView.class);
        target.clPaymentDetail = Utils.findRequiredViewAsType(source, R.id.cl_payment_detail, "field 'clPaymentDetail'", ConstraintLayout.class);
        target.clTotalDS = Utils.findRequiredViewAsType(source, R.id.cl_total_DS_paymentSummary, "field 'clTotalDS'", ConstraintLayout.class);
        target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rvLocations'", RecyclerView.class);
        // Plain findRequiredView is enough because only a View is needed to attach a listener; the
        // description names the method, not a field.
        view = Utils.findRequiredView(source, R.id.btn_payment_next, "method 'onClick'");
        btnPaymentNextView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so a fast double tap on the next button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through, so onClick can branch on its id if it also
                // handles other views.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still reach
        // the activity.
        PaymentSummaryActivity target = this.target;
        // A second call finds null here and throws before it can dereference the already cleared
        // button reference further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the activity's hold on these views; any code that reads
        // these fields after unbind gets null.
        target.progressBarPayment = null;
        target.clMain = null;
        target.clFullLayout = null;
        target.tvRideFare = null;
        target.tvRideFareAmount = null;
        target.tvPaymentSummeryCostPerKmValue = null;
        target.tvPaymentSummaryBookingID = null;
        target.tvPaymentSummaryDateTime = null;
        target.tvPaymentSummeryDistanceFareValue = null;
        target.tvPaymentSummeryTimeTakenValue = null;
        target.tvPaymentSummeryBaseFareValue = null;
        target.tvPaymentSummeryTimeFare = null;
        target.tvPaymentSummeryTimeFareValue = null;
        target.tvPaymentSummeryTaxValue = null;
        target.tvPaymentSummeryTax = null;
        target.tvPaymentSummerySubTotalValue = null;
        target.tvPaymentSummeryTotalValue = null;
        target.tvPaymentTypeValue = null;
        target.tvTotalDS = null;
        target.rlProgressbarFull = null;
        target.tvPaymentSummeryRideFareValue = null;
        target.tvPaymentSummeryDiscount = null;
        target.tvPaymentSummeryDiscountValue = null;
        target.tvPaymentSummeryMinAdjustmentAmt = null;
        target.tvPaymentSummeryMinAdjustmentAmtValue = null;
        target.tvPaymentSummeryTip = null;
        target.tvPaymentSummeryTipValue = null;
        target.clPaymentDetail = null;
        target.clTotalDS = null;
        target.rvLocations = null;

        // Detaching the listener drops the anonymous class's reference to target, which would
        // otherwise stay reachable through the button.
        btnPaymentNextView.setOnClickListener(null);
        btnPaymentNextView = null;
    }
}
