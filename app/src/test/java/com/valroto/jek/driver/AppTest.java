package com.valroto.jek.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Runs the app's screens against its own instance of the stand-in server of stubs/, and holds what
 * the areas' tests share: drivers set up through the app's own API client, taps, waits, and what a
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The password of the drivers the tests register. */
    protected static final String PASSWORD = "secret1";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.url", "http://localhost:" + server.port() + "/");
        FirebaseDatabase.getInstance().reset();
        // Animations end at once, as with the animator duration scale 0 of the developer options,
        // for every test alike (Robolectric would otherwise run the countdown wheel's frames, and
        // its clock, to the end).
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * ButterKnife's click listeners share one static flag, which a runnable on the main looper sets
     * again after each click; a test that ends before the looper runs it (the looper is reset
     * between tests) would leave every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * What the merged manifest's provider does on a device (Robolectric creates no providers):
     * hands Picasso its context.
     */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- waits ----

    /**
     * Runs the main looper until the condition holds: the answers of the server come back on it.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, and returns its intent. */
    protected Intent waitForStartedActivity(Activity activity) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    // ---- taps and typing ----

    /**
     * Clicks the view, then lets the main looper run what the click posted, as between two real
     * taps: ButterKnife's click listeners take no click until a posted runnable enables them again.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the activity, then lets the main looper run what the click posted. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Puts the text in a field of the activity, with no error left from an earlier check. */
    protected static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setError(null);
        editText.setText(text);
    }

    // ---- what a screen shows ----

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The error a field of the activity shows, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Lays the list out and returns the row at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the newest snackbar under the view, or null. */
    protected static String snackbarText(View root) {
        if (root.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) root).getText().toString();
        }
        String text = null;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String childText = snackbarText(group.getChildAt(i));
                if (childText != null) {
                    text = childText;
                }
            }
        }
        return text;
    }

    /** The text of the newest snackbar on the activity's window once the main looper ran, or null. */
    protected static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return snackbarText(activity.getWindow().getDecorView());
    }

    /** Waits for a snackbar with this text on the activity's window. */
    protected void waitForSnackbar(Activity activity, String text) {
        waitFor(() -> text.equals(snackbarText(activity.getWindow().getDecorView())));
    }

    /** A value of the realtime database stand-in, read once as the app reads it. */
    protected static Object firebaseValue(String path) {
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not read: " + path, read[0]);
        return value[0];
    }

    // ---- the device ----

    /** A small PNG in the app's cache, standing for a photo in the gallery. */
    protected static File galleryImage(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** Answers the gallery pick that the activity started (after a tap) with the file, as the gallery does. */
    protected static void answerGalleryPick(Activity activity, File file) {
        answerGalleryPick(activity, Uri.fromFile(file));
    }

    /** Answers the gallery pick that the activity started with this picture's uri. */
    protected static void answerGalleryPick(Activity activity, Uri picture) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertSame(pick.intent, shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The device's last known GPS fix, now, at this place; the driver has allowed the location. */
    protected static void placeDeviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    // ---- drivers, through the app's own API client and the stand-in ----

    /** Registers a driver "Ana Rojas" in La Paz with no device token, as the sign-up screen sends it. */
    protected RegisterPojo registerDriver(String email, String contactNumber) {
        return registerDriver(email, "Ana Rojas", contactNumber, "", 1);
    }

    /** Registers a female driver through the app's own API client, as the sign-up screen sends it. */
    protected RegisterPojo registerDriver(String email, String name, String contactNumber, String deviceToken, int cityId) {
        RegisterPojo driver = answer(RetrofitClient.getApiInterface()
                .callRegisterApi(email, PASSWORD, name, 2, contactNumber, deviceToken, 1, cityId, "en", "0", "Bs"));
        assertEquals(1, driver.getStatus());
        return driver;
    }

    /** Verifies the driver's phone with the code the server issued. */
    protected void verifyPhone(RegisterPojo driver) {
        assertEquals(1, answer(RetrofitClient.getApiInterface()
                .callVerifyOtpApi(driver.getDriverId(), driver.getAccessToken(), server.otpOf(driver.getDriverId())))
                .getStatus());
    }

    /** Logs the driver in on this device as the login stores him: his id and access token. */
    protected static void logIn(RegisterPojo driver) {
        MyApp.prefUtill.setDriverId(driver.getDriverId());
        MyApp.prefUtill.setAccessToken(driver.getAccessToken());
    }

    /** Logs the driver in on this device as the login stores him, with his service. */
    protected static void logIn(RegisterPojo driver, int serviceId) {
        logIn(driver);
        MyApp.prefUtill.setDriverServiceId(serviceId);
    }

    /** A bike service with every sub service (rides, courier, store delivery) and its four documents; returns its id. */
    protected int registerBikeService(RegisterPojo driver) {
        return registerService(driver, 1, 1, "Honda", "CB 125", "2020", "2345ABC",
                "{\"bike_ride\":1,\"store_delivery\":1,\"courier_service\":1}", 0, "", 0, 4);
    }

    /** A car service (Sedan, 4 seats, White, a child seat) with its five documents; returns its id. */
    protected int registerCarService(RegisterPojo driver) {
        return registerService(driver, 2, 3, "Toyota", "Corolla", "2018", "1234ABC", "", 4, "White", 1, 5);
    }

    /** Registers the driver's service as the document screen sends it, with a photo for each of its documents. */
    private int registerService(RegisterPojo driver, int serviceCategoryId, int vehicleTypeId, String manufacture,
            String model, String year, String plate, String subServices, int seats, String color, int childSeat,
            int documents) {
        List<MultipartBody.Part> files = new ArrayList<>();
        StringBuilder documentIds = new StringBuilder();
        for (int i = 1; i <= documents; i++) {
            files.add(MultipartBody.Part.createFormData("document_list[]", "doc" + i + ".png",
                    RequestBody.create(MediaType.parse("image/png"), galleryImage("doc" + i + ".png"))));
            documentIds.append(i == 1 ? "" : ",").append(i);
        }
        ServiceRegisterPojo service = answer(RetrofitClient.getApiInterface().callServiceRegisterApi(driver.getDriverId(),
                plainText(driver.getAccessToken()), serviceCategoryId, 0, 0, vehicleTypeId, plainText(manufacture),
                plainText(model), plainText(year), plainText(plate), plainText(subServices), seats, plainText(color), 0,
                childSeat, plainText(""), plainText(documentIds.toString()), files));
        assertEquals(1, service.getStatus());
        return service.getDriverServiceId();
    }

    private static RequestBody plainText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Takes the driver online with his service. */
    protected void goOnline(RegisterPojo driver, int serviceId) {
        assertEquals(1, answer(RetrofitClient.getApiInterface()
                .callUpdateCurrentStatusApi(driver.getDriverId(), driver.getAccessToken(), serviceId, 1)).getStatus());
    }

    /**
     * Verifies the registered driver's phone, registers his bike service, has the office approve it,
     * takes him online and logs him in on this device; returns the service's id.
     */
    protected int onlineWithBikeService(RegisterPojo driver) {
        verifyPhone(driver);
        int serviceId = registerBikeService(driver);
        server.approveService(driver.getDriverId());
        goOnline(driver, serviceId);
        logIn(driver, serviceId);
        return serviceId;
    }

    /** The driver accepts a customer's request through the app's API client; the server's answer. */
    protected AcceptReqPojo acceptRequest(RegisterPojo driver, int serviceId, int serviceCategoryId, int requestId) {
        AcceptReqPojo accepted = answer(RetrofitClient.getApiInterface()
                .callAcceptReqApi(driver.getDriverId(), driver.getAccessToken(), serviceCategoryId, requestId, serviceId));
        assertEquals(1, accepted.getStatus());
        return accepted;
    }

    /** The body of the server's answer to a call of the app's API client. */
    protected static <T> T answer(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The driver as the server knows him. */
    protected Map<String, Object> serverDriver(int driverId) {
        return server.sim("driver", Map.of("driver_id", String.valueOf(driverId)));
    }

    /** The ride as the server knows it. */
    protected Map<String, Object> serverRide(int rideId) {
        return server.sim("ride", Map.of("ride_id", String.valueOf(rideId)));
    }
}
