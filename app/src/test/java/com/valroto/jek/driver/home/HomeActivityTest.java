package com.valroto.jek.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ChatHistoryActivity;
import com.valroto.jek.driver.activity.CustomerFeedbackActivity;
import com.valroto.jek.driver.activity.DriverPendingActivity;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.ManageVehicleActivity;
import com.valroto.jek.driver.activity.OrderHistoryActivity;
import com.valroto.jek.driver.activity.ProfileActivity;
import com.valroto.jek.driver.activity.RequiredDocumentActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SupportActivity;
import com.valroto.jek.driver.activity.WalletActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HomeActivityTest extends AppTest {

    private static final double LAT = -16.5, LONG = -68.15;

    private int drivers;

    @Before
    public void allowLocation() throws Exception {
        // The driver has allowed the location, which home asks for otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // ButterKnife's click debouncing is static: a click whose re-enabling an earlier test
        // left in its looper would swallow the first click here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void goesOnlineAndOffline() {
        JsonObject driver = loggedInDriver(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchCompat status = home.findViewById(R.id.switch_home_status);
        TextView statusText = home.findViewById(R.id.tv_home_status);
        assertFalse(status.isChecked());

        status.performClick();
        waitFor(() -> MyApp.prefUtill.getDriverCurrentStatus() == 1);
        assertTrue(status.isChecked());
        assertEquals(home.getString(R.string.home_online), statusText.getText().toString());
        assertEquals(1, serverDriver(driver).get("driver_current_status"));

        shadowOf(Looper.getMainLooper()).idle();
        status.performClick();
        waitFor(() -> MyApp.prefUtill.getDriverCurrentStatus() == 0);
        assertFalse(status.isChecked());
        assertEquals(home.getString(R.string.home_offline), statusText.getText().toString());
        assertEquals(0, serverDriver(driver).get("driver_current_status"));
    }

    @Test
    public void statusChangesTheServerRefuses() {
        // Online with a service still waiting for approval: the server's status 7 opens the pending screen.
        loggedInDriver(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchCompat status = home.findViewById(R.id.switch_home_status);
        status.performClick();
        Intent pending = waitForStarted(home);
        assertEquals(DriverPendingActivity.class.getName(), pending.getComponent().getClassName());
        assertFalse(status.isChecked());
        assertEquals(0, MyApp.prefUtill.getDriverCurrentStatus());

        // Offline during a ride: the switch stays on with the server's message.
        driverOnRide();
        HomeActivity onRide = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForStarted(onRide);
        SwitchCompat onRideStatus = onRide.findViewById(R.id.switch_home_status);
        assertTrue(onRideStatus.isChecked());
        onRideStatus.performClick();
        waitFor(() -> onRide.findViewById(R.id.rl_progressbar_full).getVisibility() != android.view.View.VISIBLE);
        assertTrue(onRideStatus.isChecked());
        assertEquals(2, MyApp.prefUtill.getDriverCurrentStatus());
        TextView snackbar = onRide.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("You cannot go offline during a ride.", snackbar.getText().toString());
    }

    @Test
    public void sendsThePositionAndOpensTheStoreForANewerVersion() {
        JsonObject driver = loggedInDriver(true);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LAT, LONG));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> logs("onResponse: Response{") == 1);
        assertEquals(LAT, (Double) serverDriver(driver).get("current_lat"), 1e-9);
        // The server's android_version_code is the manifest's versionCode: no update.
        assertNull(shadowOf(home).getNextStartedActivity());

        // 25 s later the next position goes, and an older installed app is sent to the store.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(home.getPackageName()).versionCode = 0;
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LAT + 0.01, LONG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        waitFor(() -> logs("onResponse: Response{") == 2);
        assertEquals(LAT + 0.01, (Double) serverDriver(driver).get("current_lat"), 1e-9);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());

        // A closed home sends no more.
        int runs = logs("run: lat::");
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(runs, logs("run: lat::"));
    }

    @Test
    public void aRunningRideOpensAgain() {
        int rideId = driverOnRide();
        MyApp.prefUtill.setRunningRideServiceCateId(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent ride = waitForStarted(home);
        assertEquals(RideActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals(rideId, ride.getIntExtra("keyRideId", 0));
        assertEquals(2, ride.getIntExtra("keyServiceCateId", 0));
        assertEquals(2, MyApp.prefUtill.getRunningRideServiceCateId());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        JsonObject driver = loggedInDriver(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] entries = {
                {R.id.btn_home_profile, ProfileActivity.class, null},
                {R.id.btn_home_wallet, WalletActivity.class, null},
                {R.id.btn_home_ride_history, OrderHistoryActivity.class, null},
                {R.id.btn_home_customer_feedback, CustomerFeedbackActivity.class, null},
                {R.id.btn_home_chat_history, ChatHistoryActivity.class, null},
                {R.id.btn_home_support, SupportActivity.class, null},
                {R.id.btn_home_vehicle, ManageVehicleActivity.class, "keyIsUserFromHomeScreen"},
                {R.id.btn_home_documents, RequiredDocumentActivity.class, "keyIsUserFromHomeScreen"},
                {R.id.btn_home_preference, SelectLanguageAndCurrency.class, "isTrue"},
        };
        for (Object[] entry : entries) {
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById((Integer) entry[0]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2] != null, entry[2] != null && intent.getBooleanExtra((String) entry[2], false));
        }
        assertEquals("Preferences", ((TextView) home.findViewById(R.id.btn_home_preference)).getText().toString());

        // Log out: the server's session ends and the app goes back to the language screen.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_home_logout).performClick();
        Intent logout = waitForStarted(home);
        assertEquals(SelectLanguageAndCurrency.class.getName(), logout.getComponent().getClassName());
        assertFalse(MyApp.prefUtill.isDriverLogin());
        assertEquals(false, serverDriver(driver).get("logged_in"));
    }

    // ---- the driver, set up through the stand-in's API as the app's own screens would ----

    private Intent waitForStarted(HomeActivity home) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    private static int logs(String start) {
        return (int) ShadowLog.getLogsForTag("===sendDriverLocation").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private Map<String, Object> serverDriver(JsonObject driver) {
        return server.sim("driver", Map.of("driver_id", driver.get("driver_id").getAsString()));
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * A registered, verified driver with a taxi service (approved or waiting), logged in in the
     * app's preferences as the login does.
     */
    private JsonObject loggedInDriver(boolean approved) {
        drivers++;
        JsonObject driver = api("register", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", "Ana Driver").addFormDataPart("email", "ana" + drivers + "@example.com")
                .addFormDataPart("password", "secret1").addFormDataPart("contact_number", "+5917123456" + drivers)
                .addFormDataPart("city_id", "1").addFormDataPart("gender", "2").addFormDataPart("device_token", "device-1"));
        String id = driver.get("driver_id").getAsString(), token = driver.get("access_token").getAsString();
        api("contact-verification", auth(id, token).addFormDataPart("otp", server.otpOf(Integer.parseInt(id))));
        MultipartBody.Builder service = auth(id, token).addFormDataPart("service_category_id", "2")
                .addFormDataPart("vehicle_type_id", "3").addFormDataPart("manufacture_name", "Toyota")
                .addFormDataPart("model_name", "Corolla").addFormDataPart("model_year", "2018")
                .addFormDataPart("vehicle_plat_no", "1234ABC").addFormDataPart("no_of_seat", "4")
                .addFormDataPart("vehicle_color", "White").addFormDataPart("document_id_list", "1,2,3,4,5");
        for (int i = 1; i <= 5; i++) {
            service.addFormDataPart("document_list[]", "doc" + i + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        }
        JsonObject registered = api("service-register", service);
        if (approved) {
            server.approveService(Integer.parseInt(id));
        }
        MyApp.prefUtill.setDriverId(Integer.parseInt(id));
        MyApp.prefUtill.setAccessToken(token);
        MyApp.prefUtill.setDriverServiceId(registered.get("driver_service_id").getAsInt());
        MyApp.prefUtill.setServiceStatus(approved ? 1 : 0);
        MyApp.prefUtill.setDriverCurrentStatus(0);
        return driver;
    }

    /**
     * An approved driver who is online and has accepted a taxi request; returns the ride id.
     */
    private int driverOnRide() {
        JsonObject driver = loggedInDriver(true);
        String id = driver.get("driver_id").getAsString(), token = driver.get("access_token").getAsString();
        String serviceId = String.valueOf(MyApp.prefUtill.getDriverServiceId());
        api("update-current-status", auth(id, token).addFormDataPart("driver_service_id", serviceId).addFormDataPart("update_status", "1"));
        int requestId = server.requestRide(Map.of("driver_id", id, "service_category_id", "2",
                "pickup_lat", String.valueOf(LAT), "pickup_long", String.valueOf(LONG),
                "dest_lat", String.valueOf(LAT + 0.02), "dest_long", String.valueOf(LONG)));
        JsonObject ride = api("accept-request", auth(id, token).addFormDataPart("driver_service_id", serviceId)
                .addFormDataPart("request_id", String.valueOf(requestId)).addFormDataPart("service_category_id", "2"));
        MyApp.prefUtill.setDriverCurrentStatus(ride.get("driver_current_status").getAsInt());
        return ride.getAsJsonObject("ride_details").get("ride_id").getAsInt();
    }

    private static MultipartBody.Builder auth(String id, String token) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("driver_id", id).addFormDataPart("access_token", token);
    }

    private JsonObject api(String endpoint, MultipartBody.Builder body) {
        Request request = new Request.Builder().url("http://localhost:" + server.port() + "/api/" + endpoint)
                .post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(endpoint + ": " + answer, 1, answer.get("status").getAsInt());
            return answer;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
