/*
 * Checks the driver's ride history list and where each row leads when tapped. Rides are created in
 * order through HistoryTest's helpers, and the list shows them newest first, so the last ride
 * created is row 0. The open helper waits for the full-screen progress bar to hide before the list
 * is read. A row opens the details screen for its category. A scheduled ride that is not finished
 * is the exception: within the hour it reopens the running ride, and outside it it starts nothing
 * and shows a snackbar instead.
 */
package com.valroto.jek.driver.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.OrderDetailActivity;
import com.valroto.jek.driver.activity.OrderHistoryActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.RideDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderHistoryTest extends HistoryTest {

    private OrderHistoryActivity open() {
        OrderHistoryActivity a = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void historyListsTheRidesWithTheirStatus() {
        int done = completedRide(1, 1);
        int cancelled = ride(5, 2);
        // Cancelled with a reason before the screen loads, so its row's status reads Cancelled.
        server.cancelRide(cancelled, false, "Ordered twice");
        // This ride is left accepted, so its status reads Approved; as the newest ride it lands in
        // row 0.
        ride(1, 1);

        OrderHistoryActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_orderHistory);
        assertEquals(3, rv.getAdapter().getItemCount());
        // newest first
        assertEquals("Bike", text(row(rv, 0), R.id.tv_service_cate_name_OH));
        assertEquals("Approved", text(row(rv, 0), R.id.tv_orderHistoryStatus));
        assertEquals("Food", text(row(rv, 1), R.id.tv_service_cate_name_OH));
        assertEquals("Cancelled", text(row(rv, 1), R.id.tv_orderHistoryStatus));
        View completed = row(rv, 2);
        assertEquals("Completed", text(completed, R.id.tv_orderHistoryStatus));
        // The amount comes from the server's total_pay with two decimals, so it matches whatever
        // the server charged.
        assertEquals(String.format(Locale.US, "Bs %.2f", (Double) serverRide(done).get("total_pay")), text(completed, R.id.tv_orderHistoryAmount));
    }

    @Test
    public void aRowOpensItsDetailsOrTheRunningRideWithinTheHour() {
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Thirty minutes ahead falls within the hour, while "later", three hours ahead, does not.
        String soon = dt.format(System.currentTimeMillis() + 30 * 60000L);
        String later = dt.format(System.currentTimeMillis() + 3 * 3600000L);
        int bike = completedRide(1, 1);
        int food = completedRide(5, 2);
        // The ride_type and schedule_date_time extras make these requests scheduled ones.
        int grocerySoon = ride(6, 1, "ride_type", "1", "schedule_date_time", soon);
        int cancelledSoon = ride(1, 1, "ride_type", "1", "schedule_date_time", soon);
        server.cancelRide(cancelledSoon, false, "Plans changed");
        ride(1, 1, "ride_type", "1", "schedule_date_time", later);
        int doneLater = completedRide(1, 1, "ride_type", "1", "schedule_date_time", later);
        // The stored running-ride category starts at 1, so the later check can show it replaced by
        // the grocery ride's 6.
        MyApp.prefUtill.setRunningRideServiceCateId(1);

        OrderHistoryActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_orderHistory);

        // Six rides, newest first: row 5 is bike, row 4 food, row 3 grocerySoon, row 2
        // cancelledSoon, row 1 the open later ride, and row 0 doneLater.
        row(rv, 5).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bike, details.getIntExtra("keyRideId", 0));
        assertEquals(1, details.getIntExtra("keyServiceCateId", 0));
        assertEquals("Bike", details.getStringExtra("serviceType"));

        row(rv, 4).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(food, order.getIntExtra("keyRideId", 0));

        // a scheduled ride within its hour reopens the running ride, with its own category
        row(rv, 3).performClick();
        Intent running = shadowOf(a).getNextStartedActivity();
        assertEquals(RideActivity.class.getName(), running.getComponent().getClassName());
        assertEquals(grocerySoon, running.getIntExtra("keyRideId", 0));
        assertEquals(6, MyApp.prefUtill.getRunningRideServiceCateId());

        // finished scheduled rides show their details, within the hour or not
        row(rv, 2).performClick();
        assertEquals(cancelledSoon, shadowOf(a).getNextStartedActivity().getIntExtra("keyRideId", 0));
        row(rv, 0).performClick();
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(doneLater, done.getIntExtra("keyRideId", 0));

        // a scheduled ride outside its hour opens nothing yet
        row(rv, 1).performClick();
        // A null intent means the click started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        waitForSnackbar(a, a.getString(R.string.schedule_time_msg));
    }
}
