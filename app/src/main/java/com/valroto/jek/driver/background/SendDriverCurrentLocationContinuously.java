/*
 * Reads the device location at regular intervals and, while the driver is logged in, sends it to
 * the server, passing any version code in the reply to a listener. startSendingLocationOnServer
 * posts a Handler task that runs at once and then every 25 seconds. Each run calls
 * callUpdateLatLongApi, whose asynchronous callback parses the reply. stopSendingLocationOnServer
 * clears pending tasks on the handler held in the field. The listener is read only when a reply
 * arrives, so it can be set before or after starting.
 */
package com.valroto.jek.driver.background;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.GPSTrackerUtill;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendDriverCurrentLocationContinuously {
    private static final String TAG = "===sendDriverLocation";
    private GPSTrackerUtill gpsTrackerUtill;
    private Location location;
    private Handler handler;

    private SendLocationInterface sendListener;


    public SendDriverCurrentLocationContinuously(Context context) {
        gpsTrackerUtill = new GPSTrackerUtill(context);
    }

    public void startSendingLocationOnServer() {
        Log.d(TAG, "startSendingLocationOnServer: ");
        // The no-argument Handler attaches to the calling thread's Looper. This method therefore
        // needs a thread that has one, and every run executes on that thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                location = gpsTrackerUtill.getLocation();
                Log.d(TAG, "run: " + location);
                // The task is rescheduled before the checks, so a null location simply retries in
                // 25 s. A logged-out driver or stopSendingLocationOnServer removes it. Each start
                // call begins its own separate loop.
                handler.postDelayed(this, 25000);
                if (location != null) {
                    Log.d(TAG, "run: lat::" + location.getLatitude() + " long::" + location.getLongitude());
                    if (MyApp.prefUtill.isDriverLogin()) {
                        callUpdateLatLongApi(location);
                    } else {
                        // This drops the rescheduled task posted just above and ends this loop.
                        // Logging in again does not restart it; only a new start call does.
                        handler.removeCallbacks(this);
                    }
                }
            }
        }, 0);

    }

    /**
     * Ends the loop of the last start call.
     */
    public void stopSendingLocationOnServer() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void setSendListener(SendLocationInterface sendListener) {
        this.sendListener = sendListener;
    }


    private void callUpdateLatLongApi(Location location) {
        // Driver id, token and service id are read from saved preferences on every call, so
        // changes take effect at the next tick.
        RetrofitClient.getApiInterface().callUpdateCurrentLatLongApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId(), location.getLatitude(), location.getLongitude()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    Log.d(TAG, "onResponse: " + response.body());
                    if (jsonObject != null) {
                        // The reply may carry android_version_code, which reaches the listener
                        // only when present and not null. A non-numeric value makes getAsInt throw.
                        JsonElement androidVersionCodeJson = jsonObject.get("android_version_code");
                        if (androidVersionCodeJson != null && !androidVersionCodeJson.isJsonNull()) {
                            int code = androidVersionCodeJson.getAsInt();
                            if (sendListener != null) {
                                sendListener.onSendResponse(code);
                            }
                        }

                    }
                }
                Log.d(TAG, "onResponse: " + response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures are only logged. The next tick sends a fresh location anyway.
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    public interface SendLocationInterface {
        /**
         * Receives the android_version_code value from a successful location update reply.
         */
        void onSendResponse(int androidVersionCode);
    }
}
