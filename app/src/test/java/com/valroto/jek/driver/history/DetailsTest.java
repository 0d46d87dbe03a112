/*
 * Opens the ride and order details screens with the extras the history list passes, and checks
 * what they show once the test server's data has loaded. The details helper builds that intent
 * from the ride id, category id and service name. The open helper starts the activity with it and
 * polls until a chosen text view is filled, which signals that the loaded data is on screen. The
 * bs helper formats an amount with two decimals in the US locale, so totals can be compared with
 * the server's stored total_pay. The tests cover a completed ride's invoice with an offline retry,
 * a running ride's chat, and a delivery order's invoice.
 */
package com.valroto.jek.driver.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.activity.ChattingActivity;
import com.valroto.jek.driver.activity.OrderDetailActivity;
import com.valroto.jek.driver.activity.RideDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

public class DetailsTest extends HistoryTest {

    /** The intent the history opens a details screen with. */
    private static Intent details(Class<?> screen, int rideId, int category, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("keyRideId", rideId).putExtra("keyServiceCateId", category).putExtra("serviceType", name);
    }

    /**
     * filledId must name a view that stays empty until the details arrive; a view the layout
     * already fills would end the wait at once.
     */
    private <T extends Activity> T open(Class<T> screen, int rideId, int category, String name, int filledId) {
        T a = Robolectric.buildActivity(screen, details(screen, rideId, category, name)).setup().get();
        waitFor(() -> !text(a.getWindow().getDecorView(), filledId).isEmpty());
        return a;
    }

    private static String bs(Object amount) {
        // The cast expects a Double, which is how total_pay is read from the server map; for
        // example 7.5 gives "Bs 7.50".
        return String.format(Locale.US, "Bs %.2f", (Double) amount);
    }

    @Test
    public void aCompletedRideShowsItsInvoice() {
        // The extra "tip", "3" pair goes into the ride request, which is why the tip line later
        // reads Bs 3.00.
        int rideId = completedRide(1, 1, "tip", "3");
        Map<String, Object> ride = serverRide(rideId);

        // Offline, the screen offers a retry, which asks again while still offline; back online it loads.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be put back after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RideDetailsActivity a = Robolectric.buildActivity(RideDetailsActivity.class,
                details(RideDetailsActivity.class, rideId, 1, "Bike")).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        // A retry while there is still no network leaves the dialog showing.
        click(offline.findViewById(R.id.btn_simpleDialogUtil_right));
        assertTrue(offline.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the same retry button starts the load.
        click(offline.findViewById(R.id.btn_simpleDialogUtil_right));
        View v = a.getWindow().getDecorView();
        waitFor(() -> !text(v, R.id.tv_rideDetailStatus).isEmpty());
        assertEquals("Completed", text(v, R.id.tv_rideDetailStatus));
        assertEquals("Carla Customer", text(v, R.id.tv_rideDetailUserName));
        assertEquals("Booking ID #" + ride.get("booking_no"), text(v, R.id.tv_rideDetailBookingId));
        assertEquals("Bs 4.00", text(v, R.id.tv_rideDetailBaseFareValue));
        assertEquals("Bs 3.00", text(v, R.id.tv_rideDetailTipValue));
        // The total is compared with the server's own total_pay rather than a fixed sum.
        assertEquals(bs(ride.get("total_pay")), text(v, R.id.tv_rideDetailTotalValue));
        assertEquals("Cash", text(v, R.id.tv_rideDetailPaymentTypeValue));
        assertEquals("Settled", text(v, R.id.tv_rideDetailPaymentSettlementValue));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_rideDetailPaymentSettlementValue).getVisibility());
        // The two location rows come from the pickup and destination coordinates given in the ride
        // request.
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_locations)).getAdapter().getItemCount());
        // a finished ride's chat is closed
        assertEquals(View.GONE, v.findViewById(R.id.btn_chat).getVisibility());
    }

    @Test
    public void aRunningRideOffersTheChatWithItsCustomer() {
        // An accepted ride that is not completed, so its status reads Accepted and its chat stays
        // available.
        int rideId = ride(1, 2);
        Map<String, Object> ride = serverRide(rideId);

        RideDetailsActivity a = open(RideDetailsActivity.class, rideId, 1, "Bike", R.id.tv_rideDetailStatus);
        assertEquals("Accepted", text(a.getWindow().getDecorView(), R.id.tv_rideDetailStatus));
        click(a.findViewById(R.id.btn_chat));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // user_id comes from the server map as a Number, so intValue is taken before comparing it
        // with the int extra.
        assertEquals(((Number) ride.get("user_id")).intValue(), chat.getIntExtra("keyChatWithId", 0));
        assertEquals("Carla Customer", chat.getStringExtra("keyChatWithName"));
    }

    @Test
    public void anOrderShowsItsDeliveryInvoice() {
        int rideId = completedRide(5, 2);
        Map<String, Object> ride = serverRide(rideId);

        // Waits on the booking id, which is filled only once the order has loaded.
        OrderDetailActivity a = open(OrderDetailActivity.class, rideId, 5, "Food", R.id.tv_orderDetailBookingId);
        View v = a.getWindow().getDecorView();
        assertEquals("Food", text(v, R.id.tv_toolbar_title));
        assertEquals("Booking ID #" + ride.get("booking_no"), text(v, R.id.tv_orderDetailBookingId));
        assertEquals(bs(ride.get("total_pay")), text(v, R.id.tv_orderDetailTotalValue));
        // Payment type 2 from the request shows as Card.
        assertEquals("Card", text(v, R.id.tv_orderDetailPaymentTypeValue));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_locations)).getAdapter().getItemCount());
    }
}
