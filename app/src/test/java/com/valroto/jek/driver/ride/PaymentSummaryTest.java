/*
 * These tests cover the end of a trip. finishedRide drives a ride to status 6 through the API, and
 * open starts PaymentSummaryActivity with the extras the ride screen passes. Tapping next leads
 * through a chain of dialogs: a collect-cash dialog for cash rides only, then the rating dialog,
 * then the completed dialog. The server's ride reaches status 8 after rating and status 9 with
 * settled set to 1 after done. Each step reads ShadowDialog.getLatestDialog, so the test waits
 * until the newest dialog holds the expected view before touching it.
 */
package com.valroto.jek.driver.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.PaymentSummaryActivity;
import com.valroto.jek.driver.pojo.acceptReq.RideDetails;
import com.valroto.jek.driver.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class PaymentSummaryTest extends RideAppTest {

    /** The summary as the ride screen opens it when the trip ended. */
    private PaymentSummaryActivity open(RideDetails details) {
        // Status 6 and the running flag match what the ride screen sends once the trip has ended.
        Intent intent = new Intent(app, PaymentSummaryActivity.class)
                .putExtra("keyRideDetails", details)
                .putExtra("keyRideStatus", 6)
                .putExtra("keyIsRideScheduleOrRunning", true);
        PaymentSummaryActivity pay = Robolectric.buildActivity(PaymentSummaryActivity.class, intent).setup().get();
        // The full layout becomes visible only after the ride's details have loaded.
        waitFor(() -> pay.findViewById(R.id.cl_full_layout_paymentSummary).getVisibility() == View.VISIBLE);
        assertEquals(details.getBookingNo(), text(pay, R.id.tv_paymentSummaryBookingID));
        return pay;
    }

    private Map<String, Object> ride(RideDetails details) {
        return serverRide(details.getRideId());
    }

    /** Rates in the dialog shown now and waits for the completed dialog. */
    private void rate(int stars, String comment) {
        // The test waits until the latest dialog is the rating one, because an earlier dialog may
        // still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rb_rideRating) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rideRating)).setRating(stars);
        ((EditText) dialog.findViewById(R.id.edt_rideRating_comment)).setText(comment);
        clickInDialog(R.id.btn_rideRating_submit);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_rideCompleted_done) != null);
    }

    private void finish(PaymentSummaryActivity pay) {
        clickInDialog(R.id.btn_rideCompleted_done);
        waitFor(pay::isFinishing);
        nextStarted(HomeActivity.class);
    }

    @Test
    public void cashIsCollectedThenTheCustomerRatedAndTheTripClosed() throws Exception {
        RideDetails details = finishedRide("\"service_category_id\":\"1\",\"payment_type\":\"1\"," + PICKUP + "," + DEST);
        PaymentSummaryActivity pay = open(details);
        // The expected total is formatted from the server's total_pay with the app's own currency
        // helper, so both texts match.
        String total = CommonUtil.getAmountWithCurrency((Double) ride(details).get("total_pay"));
        assertEquals(total, text(pay, R.id.tv_paymentSummery_totalValue));
        assertEquals(pay.getString(R.string.cash), text(pay, R.id.tv_payment_type_value_paymentSummary));
        // A ride with only pickup and destination lists two location rows.
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.rv_locations)).getAdapter().getItemCount());

        click(pay, R.id.btn_payment_next);
        // The cash dialog's text has to include the total the driver collects.
        String collect = text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_simpleDialogUtil_text));
        assertTrue(collect, collect.contains(total));
        clickInDialog(R.id.btn_simpleDialogUtil_right);
        rate(4, "Kind and on time");
        assertEquals(8, ride(details).get("ride_status"));
        assertEquals(4.0, ((Number) ride(details).get("user_rating_given")).doubleValue(), 0);
        assertEquals("Kind and on time", ride(details).get("driver_comment"));
        finish(pay);
        assertEquals(9, ride(details).get("ride_status"));
        assertEquals(1, ride(details).get("settled"));
    }

    @Test
    public void aCardDeliveryShowsItsTotalAndSkipsTheCashStep() throws Exception {
        // Category 5 is sent with payment_type 2 and no pickup. The destination row is shown as
        // flat number, landmark and address: "12,Blue gate, Av. Arce 2500".
        RideDetails details = finishedRide("\"service_category_id\":\"5\",\"payment_type\":\"2\"," + DEST
                + ",\"landmark\":\"Blue gate\",\"flat_no\":\"12\"");
        PaymentSummaryActivity pay = open(details);
        // For this delivery the fare breakdown is hidden and the delivery total block is shown
        // under the order_amount label.
        assertEquals(View.GONE, pay.findViewById(R.id.cl_payment_detail).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cl_total_DS_paymentSummary).getVisibility());
        assertEquals(pay.getString(R.string.order_amount), text(pay, R.id.tv_ride_fare));
        assertEquals("12,Blue gate, Av. Arce 2500", text(row(pay.findViewById(R.id.rv_locations), 1), R.id.tv_location));

        // There is no cash to collect, so next goes straight to the rating dialog.
        click(pay, R.id.btn_payment_next);
        rate(5, "");
        finish(pay);
        assertEquals(9, ride(details).get("ride_status"));
    }
}
