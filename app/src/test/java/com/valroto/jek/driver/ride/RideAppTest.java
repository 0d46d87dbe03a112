package com.valroto.jek.driver.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.NewRequestActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.interfaces.ApiInterface;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.acceptReq.RideDetails;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bike driver with every sub service (rides, courier, store delivery), approved, online and
 * logged in on this device; customers' requests reach the app as the pushes the server sent.
 */
public abstract class RideAppTest extends AppTest {

    static final String DEVICE = "device-ride";
    /** Pickup, two stops and destination in La Paz, within the server's search radius. */
    static final String PICKUP = "\"pickup_lat\":\"-16.5000\",\"pickup_long\":\"-68.1500\",\"pickup_address\":\"Plaza Murillo\"";
    static final String DEST = "\"dest_lat\":\"-16.5200\",\"dest_long\":\"-68.1200\",\"dest_address\":\"Av. Arce 2500\"";

    protected Application app;
    protected ApiInterface api;
    protected RegisterPojo driver;
    protected int driverId;
    protected int serviceId;
    /** The ride acceptRide accepted. */
    protected RideDetails accepted;

    @Before
    public void readyDriver() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NewRequestActivity.mMediaPlayer = null;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.request_ring)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        api = RetrofitClient.getApiInterface();
        driver = registerDriver("ride.driver@example.com", "Rita Rider", "+59170011223", DEVICE, 1);
        driverId = driver.getDriverId();
        serviceId = onlineWithBikeService(driver);
        api.callUpdateCurrentLatLongApi(driverId, driver.getAccessToken(), serviceId, -16.501, -68.151).execute();
        // As the login stores them.
        MyApp.prefUtill.setSelectedServiceCateId(1);
        MyApp.prefUtill.setFirebaseDeviceToken(DEVICE);
    }

    /** Parameters of /sim/request-ride from a JSON object text, sent to this driver. */
    protected Map<String, String> params(String json) {
        Map<String, String> p = new HashMap<>();
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString("{" + json + "}").getAsJsonObject();
        o.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        p.put("driver_id", String.valueOf(driverId));
        return p;
    }

    /** The last push the server sent to this device. */
    protected Map<String, String> lastPush() {
        List<Map<String, String>> out = server.takeOutbox(DEVICE);
        assertEquals(1, out.size());
        return out.get(0);
    }

    /** Hands a push's data to the app's messaging service, as the push service does. */
    protected void deliver(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Requests a ride, lets the push open the request screen and accepts it: the ride screen, loaded. */
    protected RideActivity acceptRide(String request) {
        server.requestRide(params(request));
        deliver(lastPush());
        NewRequestActivity req = Robolectric.buildActivity(NewRequestActivity.class, nextStarted(NewRequestActivity.class)).setup().get();
        click(req, R.id.ll_newReqAccept);
        waitFor(req::isFinishing);
        Intent opened = nextStarted(RideActivity.class);
        accepted = (RideDetails) opened.getSerializableExtra("keyAcceptedRideDetails");
        RideActivity ride = Robolectric.buildActivity(RideActivity.class, opened).setup().get();
        waitFor(() -> ride.findViewById(R.id.rl_progressbar_full).getVisibility() != View.VISIBLE);
        return ride;
    }

    /** Requests a ride, and accepts and drives it to status 6 through the server: its details then. */
    protected RideDetails finishedRide(String request) throws Exception {
        int requestId = server.requestRide(params(request));
        server.takeOutbox(DEVICE);
        RideDetails d = acceptRequest(driver, serviceId, Integer.parseInt(params(request).get("service_category_id")), requestId)
                .getRideDetails();
        MyApp.prefUtill.setRunningRideServiceCateId(d.getServiceCategoryId());
        for (int status : new int[]{3, 5, 6}) {
            api.callUpdateRideStatusApi(driverId, driver.getAccessToken(), serviceId, d.getServiceCategoryId(), d.getRideId(), status, null,
                    d.getTotalAmount(), 0, null, "[]", 0).execute();
        }
        AcceptReqPojo reply = api.callRideDetailsApi(driverId, driver.getAccessToken(), 0, d.getRideId(), serviceId).execute().body();
        return reply.getRideDetails();
    }

    /** Clicks a view of the dialog shown last. */
    protected void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
    }
}
