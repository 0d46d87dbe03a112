package com.valroto.jek.driver.history;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valroto.jek.driver.MyApp;
import com.squareup.picasso.PicassoProvider;
import com.valroto.jek.driver.stub.StubServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A driver with an approved bike service (rides, courier and store deliveries), online, signed up
 * through the stand-in's API, and the app logged in as that driver. Rides are made by the
 * stand-in's customer calls and accepted through the API.
 */
final class Fixture {

    final StubServer server;
    final int driverId;
    final String token;
    final int serviceId;
    private final OkHttpClient http = new OkHttpClient();

    Fixture(StubServer server) {
        this.server = server;
        // Robolectric does not create the manifest's providers; Picasso gets its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        JsonObject d = api("register", "name", "Dana Driver", "email", "dana@example.com", "password", "secret1",
                "contact_number", "+59171234567", "city_id", "1", "gender", "2", "device_token", "device-1");
        driverId = d.get("driver_id").getAsInt();
        token = d.get("access_token").getAsString();
        api("contact-verification", "driver_id", "" + driverId, "access_token", token, "otp", server.otpOf(driverId));
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"driver_id", "" + driverId, "access_token", token, "service_category_id", "1", "vehicle_type_id", "1",
                "manufacture_name", "Honda", "model_name", "Wave", "model_year", "2020", "vehicle_plat_no", "1234ABC",
                "sub_service_list", "{\"bike_ride\":1,\"store_delivery\":1,\"courier_service\":1}", "document_id_list", "1,2,3,4"};
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        for (int i = 1; i <= 4; i++)
            form.addFormDataPart("document_list[]", "doc" + i + ".png", RequestBody.create(MediaType.get("image/png"), new byte[]{1, 2, 3}));
        serviceId = check(post("service-register", form.build())).get("driver_service_id").getAsInt();
        server.approveService(driverId);
        api("update-current-status", "driver_id", "" + driverId, "access_token", token, "driver_service_id", "" + serviceId, "update_status", "1");
        MyApp.prefUtill.setDriverId(driverId);
        MyApp.prefUtill.setAccessToken(token);
        MyApp.prefUtill.setDriverServiceId(serviceId);
    }

    /** A customer's request of this category (with extra request parameters), accepted by the driver; returns the ride id. */
    int ride(int category, int paymentType, String... extra) {
        Map<String, String> p = new HashMap<>();
        p.put("driver_id", "" + driverId);
        p.put("service_category_id", "" + category);
        p.put("payment_type", "" + paymentType);
        p.put("user_name", "Carla Customer");
        p.put("pickup_lat", "-16.5000");
        p.put("pickup_long", "-68.1300");
        p.put("dest_lat", "-16.5200");
        p.put("dest_long", "-68.1100");
        for (int i = 0; i < extra.length; i += 2) p.put(extra[i], extra[i + 1]);
        int requestId = server.requestRide(p);
        JsonObject r = api("accept-request", "driver_id", "" + driverId, "access_token", token,
                "service_category_id", "" + category, "request_id", "" + requestId, "driver_service_id", "" + serviceId);
        return r.getAsJsonObject("ride_details").get("ride_id").getAsInt();
    }

    /** A ride the administrator completed, which settles the driver's wallet. */
    int completedRide(int category, int paymentType, String... extra) {
        int rideId = ride(category, paymentType, extra);
        server.completeRide(rideId);
        return rideId;
    }

    JsonObject api(String endpoint, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return check(post(endpoint, form.build()));
    }

    private JsonObject post(String endpoint, RequestBody body) {
        Request request = new Request.Builder().url(server.baseUrl() + "/api/" + endpoint).post(body).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject check(JsonObject reply) {
        if (reply.get("status").getAsInt() != 1) throw new IllegalStateException(reply.toString());
        return reply;
    }

    /** Lays the list out and returns the row at this position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a ButterKnife-bound view, then runs the main looper: ButterKnife's debouncing turns
     * clicks off process-wide until a posted task turns them on again.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView of the activity's window reads this text (a snackbar's, for one). */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
