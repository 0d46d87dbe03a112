/*
 * Follows accepted rides through the main button's steps: a car ride with two stops to the payment
 * summary, a store delivery to delivered, a courier booking's details and chat, and a running ride
 * reopened by a push. press clicks the action button, confirms when told to, and waits for the
 * next label or for the screen to finish. status reads the server's ride status. Location fixes
 * are fed straight into RideActivity.onLocationChanged. The tests then read the realtime database
 * node, the local route table and the distance and ETA labels.
 */
package com.valroto.jek.driver.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.link.driver.R;
import com.valroto.jek.driver.activity.ChattingActivity;
import com.valroto.jek.driver.activity.PaymentSummaryActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.database.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class RideFlowTest extends RideAppTest {

    /**
     * Two way points appended to a ride body; the stop labels follow their order, so "Stop 1"
     * shows Stop A and "Stop 2" shows Stop B.
     */
    private static final String STOPS = ",\"way_points\":[{\"address\":\"Stop A\",\"address_lat\":\"-16.505\",\"address_long\":\"-68.14\"},"
            + "{\"address\":\"Stop B\",\"address_lat\":\"-16.51\",\"address_long\":\"-68.13\"}]";

    /** Presses the ride's main button (confirming when it asks) and waits for the new button text. */
    private void press(RideActivity ride, boolean confirm, String next) {
        click(ride, R.id.btn_rideAction);
        if (confirm) {
            clickInDialog(R.id.btn_simpleDialogUtil_right);
        }
        // The last step of a ride passes an empty label, so the screen finishing also ends the
        // wait.
        waitFor(() -> text(ride, R.id.btn_rideAction).equals(next) || ride.isFinishing());
    }

    private int status() {
        // The cast expects the server record to hold ride_status as an Integer.
        return (Integer) serverRide(accepted.getRideId()).get("ride_status");
    }

    /** The navigation app the ride screen hands a destination to. */
    private void installNavigation(String latLong) {
        // The resolver entry is keyed by this exact intent, "google.navigation:q=" plus
        // "lat,long". A different latLong leaves the ride screen's intent without a match.
        Intent nav = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLong));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "Navigation";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(nav, info);
    }

    private static Location fix(double latitude, double longitude) {
        // A "gps" fix with only its coordinates set; time, accuracy and speed stay at their
        // defaults.
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void aRideWithStopsGoesFromArrivalToThePaymentSummary() {
        RideActivity ride = acceptRide("\"service_category_id\":\"1\",\"payment_type\":\"1\"," + PICKUP + "," + DEST + STOPS);
        // Before the pickup, the address tile shows the pickup, and the main button reads arrived.
        assertEquals("Plaza Murillo", text(ride, R.id.tv_driverAcceptLocationAddress));
        assertEquals(ride.getString(R.string.arrived), text(ride, R.id.btn_rideAction));
        // Before the pickup the first fix asks for the route from the driver to the pickup alone.
        ride.onLocationChanged(fix(-16.504, -68.154));
        waitFor(() -> !text(ride, R.id.tv_ETA_ride).isEmpty());
        // Because no stop or destination is in the route yet, the distance label holds the
        // driver-to-pickup leg.
        assertEquals("616 m", text(ride, R.id.tv_distance_ride));

        // Arrival is the only step here that asks for confirmation. After it the server holds
        // status 3 and the toolbar reads en_route.
        press(ride, true, ride.getString(R.string.start_ride));
        assertEquals(3, status());
        assertEquals(ride.getString(R.string.en_route), text(ride, R.id.tv_toolbar_title));
        // Starting the ride moves to the first way point: the address becomes Stop A and the call
        // tile becomes a navigate tile.
        press(ride, false, ride.getString(R.string.stop) + " 1");
        assertEquals("Stop A", text(ride, R.id.tv_driverAcceptLocationAddress));
        assertEquals(ride.getString(R.string.navigate), text(ride, R.id.tv_driverAccept_call));
        press(ride, false, ride.getString(R.string.stop) + " 2");
        assertEquals("Stop B", text(ride, R.id.tv_driverAcceptLocationAddress));
        // way_point_status counts the stop steps pressed: 1 after leaving Stop A, then 2 after
        // Stop B, when the address turns to the destination.
        assertEquals(1, serverRide(accepted.getRideId()).get("way_point_status"));
        press(ride, false, ride.getString(R.string.complete_ride));
        assertEquals("Av. Arce 2500", text(ride, R.id.tv_driverAcceptLocationAddress));
        assertEquals(2, serverRide(accepted.getRideId()).get("way_point_status"));

        // Each fix goes to the realtime database under the booking and, since the start, into the
        // route; the started ride's route runs from the pickup through both stops to the destination.
        ride.onLocationChanged(fix(-16.515, -68.125));
        // Positions are written under rides/ plus the booking number.
        String node = "rides/" + accepted.getBookingNo();
        Map<?, ?> position = (Map<?, ?>) firebaseValue(node);
        assertEquals(-16.515, position.get("latitude"));
        // The driver id is stored as a long, so the int driverId is cast before comparing.
        assertEquals((long) driverId, position.get("driverId"));
        // Only this one fix has been recorded since the start, so the route holds a single point.
        assertEquals("[{\"latitude\":-16.515,\"longitude\":-68.125}]", new DbHelper(app).getRouteListInJsonString());
        ride.onLocationChanged(fix(-16.518, -68.123));
        ride.onLocationChanged(fix(-16.52, -68.12));
        assertEquals(-16.52, ((Map<?, ?>) firebaseValue(node)).get("latitude"));
        // The distance and ETA update asynchronously after the later fixes, so the test waits for
        // the new text.
        waitFor(() -> text(ride, R.id.tv_distance_ride).equals("3.9 km"));
        assertEquals("8 mins", text(ride, R.id.tv_ETA_ride));
        // Under way, the call tile navigates to the destination.
        installNavigation("-16.52,-68.12");
        click(ride, R.id.lay_driverAcceptCallUser);
        assertEquals("google.navigation:q=-16.52,-68.12", nextStarted().getData().toString());

        // Completing takes no confirmation; the screen finishes, and the server holds status 6.
        press(ride, false, "");
        assertTrue(ride.isFinishing());
        assertEquals(6, status());
        // The server measures the ride along the three route points it was sent.
        assertEquals(0.79, (Double) serverRide(accepted.getRideId()).get("distance_km"), 0.001);
        Intent pay = nextStarted(PaymentSummaryActivity.class);
        // The payment summary receives the ride status in keyRideStatus, here 6.
        assertEquals(6, pay.getIntExtra("keyRideStatus", 0));
        // Completion clears both the local route table and the realtime position node.
        assertEquals("[]", new DbHelper(app).getRouteListInJsonString());
        assertNull(firebaseValue(node));
    }

    @Test
    public void aDeliveryShowsItsOrderCallsTheStoreAndIsDelivered() {
        // The call permission is granted so that the call tile can start an ACTION_CALL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // A delivery body carries only DEST and a product list, with service category "5" and
        // payment type "2".
        RideActivity ride = acceptRide("\"service_category_id\":\"5\",\"payment_type\":\"2\"," + DEST
                + ",\"products\":[{\"product_name\":\"Saltena\",\"num_of_items\":3,\"add_ons\":\"Spicy\"}]");
        // For a delivery the name shown is the store's, chat is hidden and the navigation button
        // is visible.
        assertEquals("Casa del Sabor", text(ride, R.id.tv_driverAcceptUserName));
        assertEquals(View.GONE, ride.findViewById(R.id.btn_ride_chat).getVisibility());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.ivButton_navigation).getVisibility());
        assertEquals(ride.getString(R.string.store) + ": +59122100001", text(ride, R.id.tvStoreContactNo));

        click(ride, R.id.tv_rideViewDetail);
        View order = ShadowDialog.getLatestDialog().findViewById(R.id.cl_full_orderDetailDialog);
        // The order layout turns visible only after the detail dialog has filled it, hence the
        // wait.
        waitFor(() -> order.getVisibility() == View.VISIBLE);
        assertEquals(ride.getString(R.string.store_name) + " : Casa del Sabor",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_storeName_orderDetailDialog)));
        // The first product row shows "x3" from num_of_items 3, and the add_ons text as its
        // topping.
        View item = row(order.findViewById(R.id.rv_orderDetailDialog), 0);
        assertEquals("x3", text(item, R.id.tv_item_quantity_orderDetailDialog));
        assertEquals("Spicy", text(item, R.id.tv_item_topping_orderDetailDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_orderDetailDialog_close).performClick();

        // Before the pickup, the call goes to the store.
        click(ride, R.id.lay_driverAcceptCallUser);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+59122100001", call.getData().toString());

        // The steps before delivery take no confirmation: the first press leads to order_picked_up
        // with server status 3, the next to order_delivered.
        press(ride, false, ride.getString(R.string.order_picked_up));
        assertEquals(3, status());
        press(ride, false, ride.getString(R.string.order_delivered));
        // Chat becomes visible once the order is picked up; the delivered step is confirmed and
        // gives status 6.
        assertEquals(View.VISIBLE, ride.findViewById(R.id.btn_ride_chat).getVisibility());
        press(ride, true, "");
        assertEquals(6, status());
        nextStarted(PaymentSummaryActivity.class);
    }

    @Test
    public void aCourierShowsItsDetailsAndOpensTheChat() {
        // A courier body adds recipient and goods fields; user_name is the name shown for the
        // customer.
        RideActivity ride = acceptRide("\"service_category_id\":\"4\",\"payment_type\":\"1\"," + PICKUP + "," + DEST
                + ",\"recipient_name\":\"Ana\",\"recipient_contact_number\":\"+59170000009\",\"goods_weight\":\"8\","
                + "\"goods_height\":\"20\",\"goods_width\":\"30\",\"description\":\"Books\",\"user_name\":\"Carla\"");
        assertEquals("Carla", text(ride, R.id.tv_driverAcceptUserName));
        click(ride, R.id.tv_rideViewDetail);
        // The courier dialog's root view is reached from one of its known children.
        View courier = ShadowDialog.getLatestDialog().findViewById(R.id.tv_courierDetailRecipientName).getRootView();
        assertEquals("Ana", text(courier.findViewById(R.id.tv_courierDetailRecipientName)));
        assertEquals("8", text(courier.findViewById(R.id.tv_courierDetailGoodsWeight)));
        assertEquals(ride.getString(R.string.booking_id_with_jem) + accepted.getBookingNo(),
                text(courier.findViewById(R.id.tv_courier_id_courierDetailDialog)));

        click(ride, R.id.btn_ride_chat);
        // The chat opens with the accepted ride's user id and the customer's name.
        Intent chat = nextStarted(ChattingActivity.class);
        assertEquals(accepted.getUserId(), chat.getIntExtra("keyChatWithId", 0));
        assertEquals("Carla", chat.getStringExtra("keyChatWithName"));
    }

    @Test
    public void aPushOfType4ReopensTheRunningRideAtItsStop() throws Exception {
        // The ride reaches Stop 2 and its screen is then closed, so reopening it must restore the
        // state from the server.
        RideActivity first = acceptRide("\"service_category_id\":\"1\",\"payment_type\":\"1\"," + PICKUP + "," + DEST + STOPS);
        press(first, true, first.getString(R.string.start_ride));
        press(first, false, first.getString(R.string.stop) + " 1");
        press(first, false, first.getString(R.string.stop) + " 2");
        first.finish();

        // A type "4" push names the ride in order_id; its message is JSON, and the notification
        // takes its title from that JSON, not from the outer title.
        deliver(Map.of("notification_type", "4", "service_cat_id", "1", "order_id", String.valueOf(accepted.getRideId()),
                "title", "Ride", "message", "{\"sound\":\"default\",\"title\":\"Your ride\",\"description\":\"Open your ride\"}"));
        Intent open = nextStarted(RideActivity.class);
        assertEquals(accepted.getRideId(), open.getIntExtra("keyRideId", 0));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("Your ride", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // A fresh RideActivity built from the started intent returns to the Stop 2 label and the
        // Stop B address, and stays open.
        RideActivity again = Robolectric.buildActivity(RideActivity.class, open).setup().get();
        waitFor(() -> text(again, R.id.btn_rideAction).equals(again.getString(R.string.stop) + " 2"));
        assertEquals("Stop B", text(again, R.id.tv_driverAcceptLocationAddress));
        assertFalse(again.isFinishing());
    }
}
