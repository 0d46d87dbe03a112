/*
 * These tests follow a ride-request push from the server's outbox into MyFirebaseMessagingService.
 * The service starts NewRequestActivity and posts a notification whose tap reopens that screen.
 * Accepting the request opens RideActivity, or OrderHistoryActivity for a scheduled request.
 * Rejecting it returns to HomeActivity, and the countdown ending closes the screen without
 * starting anything. The ring is NewRequestActivity's static mMediaPlayer, which RideAppTest
 * clears before each test, and its state is checked at different ring volumes. Started activities
 * are taken in order from the application's shadow queue by nextStarted.
 */
package com.valroto.jek.driver.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.NewRequestActivity;
import com.valroto.jek.driver.activity.OrderHistoryActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.pojo.acceptReq.RideDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewRequestTest extends RideAppTest {

    private List<Notification> notifications() {
        // Lists every notification posted through the shadowed NotificationManager, which is why
        // the tests can read the request's tap intent from the first one.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aRequestRingsAndAcceptingItOpensTheRide() {
        // The ring volume is set to 5 so the request ring plays. The last test covers volume 0.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        int requestId = server.requestRide(params("\"service_category_id\":\"1\",\"payment_type\":\"1\"," + PICKUP + "," + DEST
                + ",\"way_points\":[{\"address\":\"Stop A\",\"address_lat\":\"-16.505\",\"address_long\":\"-68.14\"}]"));
        deliver(lastPush());
        // The service starts the request screen right away and posts a notification. The
        // notification's tap intent carries the request id and the from-notification flag.
        Intent opened = nextStarted(NewRequestActivity.class);
        assertEquals(1, notifications().size());
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NewRequestActivity.class.getName(), tap.getComponent().getClassName());
        // Target SDK 34 refuses a PendingIntent without a mutability flag.
        assertTrue((shadowOf(notifications().get(0).contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertTrue(tap.getBooleanExtra("keyIsOpenNewReqFromNotification", false));
        assertEquals(String.valueOf(requestId), tap.getStringExtra("request_id"));

        NewRequestActivity req = Robolectric.buildActivity(NewRequestActivity.class, opened).setup().get();
        assertEquals("Plaza Murillo", text(req, R.id.tv_pickup_location_NR));
        assertEquals("Av. Arce 2500", text(req, R.id.tv_dest_location_NR));
        assertEquals(req.getString(R.string.cash), text(req, R.id.tv_newReqPaymentType));
        // Service-category details are hidden for category 1. The single way point is counted as "
        // 1", with a leading space.
        assertEquals(View.GONE, req.findViewById(R.id.ll_service_cate_details_NR).getVisibility());
        assertEquals(View.VISIBLE, req.findViewById(R.id.card_newRequestMultiStop).getVisibility());
        assertEquals(" 1", text(req, R.id.tv_multiStops));
        assertTrue(NewRequestActivity.mMediaPlayer.isPlaying());

        click(req, R.id.ll_newReqAccept);
        waitFor(req::isFinishing);
        // The accepted ride travels as a Serializable extra with ride status 1. The server records
        // it as this driver's running ride.
        RideDetails details = (RideDetails) nextStarted(RideActivity.class).getSerializableExtra("keyAcceptedRideDetails");
        assertEquals(1, details.getRideStatus());
        assertEquals(1, MyApp.prefUtill.getRunningRideServiceCateId());
        assertEquals(details.getRideId(), ((Number) serverDriver(driverId).get("running_ride_id")).intValue());
    }

    @Test
    public void aScheduledCourierRequestAcceptedOpensTheOrderHistoryThenTheRideWhenDue() {
        // Category 4 is sent with ride_type 1 and payment_type 2. The screen shows the goods as
        // "12 kg" and "30 x 40 cm", and the request as a schedule booking.
        int requestId = server.requestRide(params("\"service_category_id\":\"4\",\"payment_type\":\"2\",\"ride_type\":\"1\"," + PICKUP + "," + DEST
                + ",\"goods_weight\":\"12\",\"goods_height\":\"30\",\"goods_width\":\"40\""));
        Map<String, String> push = lastPush();
        assertEquals("1", push.get("notification_type"));
        deliver(push);
        NewRequestActivity req = Robolectric.buildActivity(NewRequestActivity.class, nextStarted(NewRequestActivity.class)).setup().get();
        assertEquals(req.getString(R.string.schedule), text(req, R.id.tv_newReqBookType));
        assertEquals(push.get("schedule_display_date_time"), text(req, R.id.tv_schedule_date_time));
        assertEquals(View.VISIBLE, req.findViewById(R.id.card_newCourierDetail).getVisibility());
        assertEquals("12 kg", text(req, R.id.tv_newCourierReqWeight));
        assertEquals("30 x 40 cm", text(req, R.id.tv_newCourierReqDimension));
        assertEquals("Courier", text(req, R.id.tv_service_cate_name_NR));

        click(req, R.id.ll_newReqAccept);
        waitFor(req::isFinishing);
        // A scheduled request does not open the ride screen now. Accepting it leads to the order
        // history instead.
        nextStarted(OrderHistoryActivity.class);

        // When it is due, the server's push opens that ride.
        Object rideId = server.sim("ride-due", Map.of("request_id", String.valueOf(requestId))).get("ride_id");
        deliver(lastPush());
        Intent open = nextStarted(RideActivity.class);
        assertEquals(rideId, open.getIntExtra("keyRideId", 0));
        RideActivity ride = Robolectric.buildActivity(RideActivity.class, open).setup().get();
        // The ride screen loads its details from the server, so the test waits until the pickup
        // address appears.
        waitFor(() -> text(ride, R.id.tv_driverAcceptLocationAddress).equals("Plaza Murillo"));
        assertEquals(ride.getString(R.string.arrived), text(ride, R.id.btn_rideAction));
    }

    @Test
    public void rejectingOrLettingTheCountdownEndClosesTheRequest() {
        // With the ring muted nothing plays, yet the player goes with the screen, so the next
        // request rings again.
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        server.requestRide(params("\"service_category_id\":\"1\"," + PICKUP + "," + DEST));
        deliver(lastPush());
        nextStarted(NewRequestActivity.class);
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        // The screen is built from the notification's tap intent, as when it is opened from the
        // tray.
        ActivityController<NewRequestActivity> first = Robolectric.buildActivity(NewRequestActivity.class, tap).setup();
        assertFalse(NewRequestActivity.mMediaPlayer.isPlaying());
        click(first.get(), R.id.ll_newReqReject);
        assertTrue(first.get().isFinishing());
        nextStarted(HomeActivity.class);
        // Destroying the screen releases the player and clears the static field. The next request
        // therefore creates and plays a new one.
        first.destroy();
        assertNull(NewRequestActivity.mMediaPlayer);

        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // request_timeout is 20 seconds, so the screen is still open after 19 seconds and has
        // closed itself after 21.
        server.requestRide(params("\"service_category_id\":\"1\",\"request_timeout\":\"20\"," + PICKUP + "," + DEST));
        deliver(lastPush());
        NewRequestActivity second = Robolectric.buildActivity(NewRequestActivity.class, nextStarted(NewRequestActivity.class)).setup().get();
        assertTrue(NewRequestActivity.mMediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertFalse(second.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(second.isFinishing());
        // Unlike rejecting, the timeout starts no other screen.
        assertNull(nextStarted());
    }
}
