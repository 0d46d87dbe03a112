/*
 * Robolectric tests drive the home screen against AppTest's server. They cover the status switch,
 * status changes the server refuses, timed location uploads with the update prompt, reopening a
 * running ride, and the menu entries with logout. Each test first builds a driver through the
 * private helpers at the end: these register, verify and log in a driver, and can put him on a
 * ride. The test then builds HomeActivity and checks both MyApp.prefUtill and the server's record
 * of that driver. The @Before hook grants fine location for every test, and the drivers counter
 * keeps each created driver's email and phone distinct.
 */
package com.valroto.jek.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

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
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

/**
 * Extends AppTest, which supplies the server field and the click, wait and registration helpers
 * used throughout.
 */
public class HomeActivityTest extends AppTest {

    /**
     * Test device position, also used as the ride's pickup; the second upload and the ride's
     * destination are offsets from it (LAT + 0.01 and LAT + 0.02).
     */
    private static final double LAT = -16.5, LONG = -68.15;

    /**
     * Counts drivers made by this test instance. JUnit creates a new instance for each test, so
     * the suffix starts again at 1 in every test.
     */
    private int drivers;

    /**
     * The grant is made on the application's shadow, so every activity built later in the test
     * sees it.
     */
    @Before
    public void allowLocation() {
        // The driver has allowed the location, which home asks for otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void goesOnlineAndOffline() {
        // An approved driver, so going online is accepted; loggedInDriver saves status 0, which is
        // why the switch starts unchecked.
        RegisterPojo driver = loggedInDriver(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchCompat status = home.findViewById(R.id.switch_home_status);
        TextView statusText = home.findViewById(R.id.tv_home_status);
        assertFalse(status.isChecked());

        // The change goes to the server and returns asynchronously, so the test waits for the
        // saved status to reach 1 before it checks the switch, label and server.
        click(status);
        waitFor(() -> MyApp.prefUtill.getDriverCurrentStatus() == 1);
        assertTrue(status.isChecked());
        assertEquals(home.getString(R.string.home_online), text(statusText));
        // The server's own record is checked, which proves the request arrived and not only that
        // the switch flipped.
        assertEquals(1, serverDriver(driver.getDriverId()).get("driver_current_status"));

        // Second tap, from online 1 back to offline 0.
        click(status);
        waitFor(() -> MyApp.prefUtill.getDriverCurrentStatus() == 0);
        assertFalse(status.isChecked());
        assertEquals(home.getString(R.string.home_offline), text(statusText));
        assertEquals(0, serverDriver(driver.getDriverId()).get("driver_current_status"));
    }

    @Test
    public void statusChangesTheServerRefuses() {
        // Online with a service still waiting for approval: the server's status 7 opens the pending screen.
        loggedInDriver(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchCompat status = home.findViewById(R.id.switch_home_status);
        // An unapproved service, so this tap to go online is the change the server refuses.
        click(status);
        Intent pending = waitForStartedActivity(home);
        assertEquals(DriverPendingActivity.class.getName(), pending.getComponent().getClassName());
        // After the refusal the switch is unchecked again and the saved status stays 0.
        assertFalse(status.isChecked());
        assertEquals(0, MyApp.prefUtill.getDriverCurrentStatus());

        // Offline during a ride: the switch stays on with the server's message.
        driverOnRide();
        // A second home built after driverOnRide saved status 2, so it opens with a ride running.
        HomeActivity onRide = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With a ride running, building home starts RideActivity first.
        assertEquals(RideActivity.class.getName(), waitForStartedActivity(onRide).getComponent().getClassName());
        SwitchCompat onRideStatus = onRide.findViewById(R.id.switch_home_status);
        // The ride status 2 shows as checked, like online 1.
        assertTrue(onRideStatus.isChecked());
        click(onRideStatus);
        waitForSnackbar(onRide, "You cannot go offline during a ride.");
        // The full-screen progress overlay is hidden again after the refused call, so the screen
        // is not left blocked.
        assertEquals(View.GONE, onRide.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertTrue(onRideStatus.isChecked());
        // The saved status stays 2, the ride value, and not 0.
        assertEquals(2, MyApp.prefUtill.getDriverCurrentStatus());
    }

    @Test
    public void sendsThePositionAndOpensTheStoreForANewerVersion() {
        RegisterPojo driver = loggedInDriver(true);
        // The position is set before home is built, so the first upload carries LAT.
        placeDeviceAt(LAT, LONG);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // One "onResponse: Response{" line under the location tag means the first upload has
        // finished.
        waitFor(() -> logs("onResponse: Response{") == 1);
        // A 1e-9 tolerance compares the double after its round trip through the server.
        assertEquals(LAT, (Double) serverDriver(driver.getDriverId()).get("current_lat"), 1e-9);
        // The server's android_version_code is the manifest's versionCode: no update.
        assertNull(shadowOf(home).getNextStartedActivity());

        // 25 s later the next position goes, and an older installed app is sent to the store.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(home.getPackageName()).versionCode = 0;
        // Moves the device to latitude -16.49 (LAT + 0.01) before the next timed send.
        placeDeviceAt(LAT + 0.01, LONG);
        // Advancing main-looper time by 25 s lets the next scheduled send run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        // Two responses now: the one at start plus the timed one.
        waitFor(() -> logs("onResponse: Response{") == 2);
        assertEquals(LAT + 0.01, (Double) serverDriver(driver.getDriverId()).get("current_lat"), 1e-9);
        // The installed versionCode was set to 0 before this response, so the server's version is
        // newer and home opens the store page.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());

        // A closed home sends no more.
        int runs = logs("run: lat::");
        // Each later timer run would log another "run: lat::" line. 60 s of looper time covers two
        // 25 s periods, so an equal count shows nothing ran after destroy.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(runs, logs("run: lat::"));
    }

    @Test
    public void aRunningRideOpensAgain() {
        int rideId = driverOnRide();
        // The saved category is cleared to 0, so the 2 asserted below must come from the running
        // ride.
        MyApp.prefUtill.setRunningRideServiceCateId(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent ride = waitForStartedActivity(home);
        assertEquals(RideActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals(rideId, ride.getIntExtra("keyRideId", 0));
        // 2 is the service category that driverOnRide requested and accepted the ride with.
        assertEquals(2, ride.getIntExtra("keyServiceCateId", 0));
        // Home writes the ride's category back to the preferences.
        assertEquals(2, MyApp.prefUtill.getRunningRideServiceCateId());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        RegisterPojo driver = loggedInDriver(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each row holds a button id, the activity it must start, and a boolean extra that must be
        // true, or null when no extra is checked.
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
            click(home, (Integer) entry[0]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // When a row has an extra, both sides are true only if that extra is set true. When it
            // is null, both sides are false and the extra is not read.
            assertEquals(entry[2] != null, entry[2] != null && intent.getBooleanExtra((String) entry[2], false));
        }
        // Checks the label text that the preference button shows.
        assertEquals("Preferences", text(home, R.id.btn_home_preference));

        // Log out: the server's session ends and the app goes back to the language screen, in a
        // new task; the device keeps its push token for the next driver.
        MyApp.prefUtill.setFirebaseDeviceToken("fcm-token-1");
        click(home, R.id.btn_home_logout);
        Intent logout = waitForStartedActivity(home);
        assertEquals(SelectLanguageAndCurrency.class.getName(), logout.getComponent().getClassName());
        // Masking with CLEAR_TASK tests that flag alone, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, logout.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(MyApp.prefUtill.isDriverLogin());
        // Logout empties the saved access token.
        assertEquals("", MyApp.prefUtill.getAccessToken());
        assertEquals("fcm-token-1", MyApp.prefUtill.getFirebaseDeviceToken());
        assertEquals(false, serverDriver(driver.getDriverId()).get("logged_in"));
    }

    // ---- the driver, set up through the app's API client as the app's own screens would ----

    private static int logs(String start) {
        // Counts messages under the ===sendDriverLocation tag that begin with start. "onResponse:
        // Response{" counts finished uploads and "run: lat::" counts timer runs.
        return (int) ShadowLog.getLogsForTag("===sendDriverLocation").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /**
     * A registered, verified driver with a taxi service (approved or waiting), logged in in the
     * app's preferences as the login does.
     */
    private RegisterPojo loggedInDriver(boolean approved) {
        drivers++;
        RegisterPojo driver = registerDriver("ana" + drivers + "@example.com", "Ana Driver", "+5917123456" + drivers, "device-1", 1);
        verifyPhone(driver);
        int serviceId = registerCarService(driver);
        // The approval is left out for the pending-screen case in statusChangesTheServerRefuses.
        if (approved) {
            server.approveService(driver.getDriverId());
        }
        logIn(driver, serviceId);
        // Mirrors the approval in the preferences: 1 for approved, 0 for waiting.
        MyApp.prefUtill.setServiceStatus(approved ? 1 : 0);
        // Every driver starts offline.
        MyApp.prefUtill.setDriverCurrentStatus(0);
        return driver;
    }

    /**
     * An approved driver who is online and has accepted a taxi request; returns the ride id.
     */
    private int driverOnRide() {
        RegisterPojo driver = loggedInDriver(true);
        // Reads back the service id saved in the preferences during loggedInDriver, for the online
        // and accept calls.
        int serviceId = MyApp.prefUtill.getDriverServiceId();
        // Puts the driver online on the server before a ride is requested for him.
        goOnline(driver, serviceId);
        // Category 2 and pickup at the test position; the destination is 0.02 degrees of latitude
        // away.
        int requestId = server.requestRide(Map.of("driver_id", String.valueOf(driver.getDriverId()), "service_category_id", "2",
                "pickup_lat", String.valueOf(LAT), "pickup_long", String.valueOf(LONG),
                "dest_lat", String.valueOf(LAT + 0.02), "dest_long", String.valueOf(LONG)));
        // The driver accepts the request in category 2.
        AcceptReqPojo ride = acceptRequest(driver, serviceId, 2, requestId);
        // Copies the status the server returns on acceptance into the preferences; the ride tests
        // expect it to be 2 (on a ride).
        MyApp.prefUtill.setDriverCurrentStatus(ride.getDriverCurrentStatus());
        return ride.getRideDetails().getRideId();
    }
}
