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
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.NewRequestActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.interfaces.ApiInterface;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.squareup.picasso.PicassoProvider;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
    protected int driverId;
    protected String token;
    protected int serviceId;
    /** The ride acceptRide accepted. */
    protected RideDetails accepted;

    @Before
    public void readyDriver() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FirebaseDatabase.getInstance().reset();
        // Animations end at once, as with the animator duration scale 0 of the developer options:
        // Robolectric would otherwise run the countdown wheel's frames, and its clock, to the end.
        android.animation.ValueAnimator.setDurationScale(0f);
        // ButterKnife takes no click until its re-enable runnable ran on the main looper; an earlier
        // test whose looper was cleared before it ran would leave every later click ignored.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Robolectric does not create the manifest's providers; Picasso gets its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        NewRequestActivity.mMediaPlayer = null;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/2131689520")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        api = RetrofitClient.getApiInterface();
        RegisterPojo reg = api.callRegisterApi("ride.driver@example.com", "secret1", "Rita Rider", 2, "+59170011223",
                DEVICE, 1, 1, "en", "0", "Bs").execute().body();
        driverId = reg.getDriverId();
        token = reg.getAccessToken();
        api.callVerifyOtpApi(driverId, token, server.otpOf(driverId)).execute();
        List<MultipartBody.Part> docs = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            docs.add(MultipartBody.Part.createFormData("document_list[]", "doc" + i + ".png",
                    RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})));
        }
        serviceId = api.callServiceRegisterApi(driverId, text(token), 1, -16.5, -68.15, 1, text("Honda"), text("CB 125"),
                text("2020"), text("2345ABC"), text("{\"bike_ride\":1,\"store_delivery\":1,\"courier_service\":1}"), 0, text(""),
                0, 0, text(""), text("1,2,3,4"), docs).execute().body().getDriverServiceId();
        server.approveService(driverId);
        api.callUpdateCurrentLocationApi(driverId, token, serviceId, 1).execute();
        api.callUpdateCurrentLatLongApi(driverId, token, serviceId, -16.501, -68.151).execute();
        // As the login stores them.
        MyApp.prefUtill.setDriverId(driverId);
        MyApp.prefUtill.setAccessToken(token);
        MyApp.prefUtill.setDriverServiceId(serviceId);
        MyApp.prefUtill.setSelectedServiceCateId(1);
        MyApp.prefUtill.setFirebaseDeviceToken(DEVICE);
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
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
        click(req, com.link.driver.R.id.ll_newReqAccept);
        waitFor(req::isFinishing);
        Intent opened = nextStarted(RideActivity.class);
        accepted = (RideDetails) opened.getSerializableExtra("keyAcceptedRideDetails");
        RideActivity ride = Robolectric.buildActivity(RideActivity.class, opened).setup().get();
        waitFor(() -> ride.findViewById(com.link.driver.R.id.rl_progressbar_full).getVisibility() != android.view.View.VISIBLE);
        return ride;
    }

    /** The ride as the server knows it. */
    protected Map<String, Object> serverRide(int rideId) {
        return server.sim("ride", Map.of("ride_id", String.valueOf(rideId)));
    }

    /** Requests a ride, and accepts and drives it to status 6 through the server: its details then. */
    protected RideDetails finishedRide(String request) throws Exception {
        int requestId = server.requestRide(params(request));
        server.takeOutbox(DEVICE);
        RideDetails d = api.callAcceptReqApi(driverId, token, Integer.parseInt(params(request).get("service_category_id")),
                requestId, serviceId).execute().body().getRideDetails();
        MyApp.prefUtill.setRunningRideServiceCateId(d.getServiceCategoryId());
        for (int status : new int[]{3, 5, 6}) {
            api.callUpdateRideStatusApi(driverId, token, serviceId, d.getServiceCategoryId(), d.getRideId(), status, null,
                    d.getTotalAmount(), 0, null, "[]", 0).execute();
        }
        AcceptReqPojo reply = api.callRideDetailsApi(driverId, token, 0, d.getRideId(), serviceId).execute().body();
        return reply.getRideDetails();
    }

    /** A value of the realtime database, read once. */
    protected Object firebaseValue(String path) {
        Object[] value = {"unread"};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return value[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view of a screen; the looper runs first, as ButterKnife takes one click per frame. */
    protected void click(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Clicks a view of the dialog shown last. */
    protected void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
    }
}
