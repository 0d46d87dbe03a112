package com.valroto.jek.driver.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.valroto.jek.driver.interfaces.ApiInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The server's root URL, from the setting "server.url": by default the stand-in server of
     * stubs/ on this machine. Its "api/" holds the app's endpoints, its root the directions and
     * its "fcm/" the push sending.
     */
    public static final String DEFAULT_SERVER_URL = "http://localhost:8085/";

    private static final Map<String, ApiInterface> apis = new HashMap<>();

    public static ApiInterface getApiInterface() {
        return create(serverUrl() + "api/");
    }

    public static ApiInterface getMapApiInterface() {
        return create(serverUrl());
    }

    public static ApiInterface getFirebaseInterface() {
        return create(serverUrl() + "fcm/");
    }

    private static String serverUrl() {
        return System.getProperty("server.url", DEFAULT_SERVER_URL);
    }

    private static synchronized ApiInterface create(String baseUrl) {
        ApiInterface api = apis.get(baseUrl);
        if (api == null) {
            // The multipart uploads of documents and photos take longer than the default timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // Answers are handled on the main thread, as the screens that make the calls expect.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
            apis.put(baseUrl, api);
        }
        return api;
    }
}
