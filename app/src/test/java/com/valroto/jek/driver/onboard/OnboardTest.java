package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the onboarding tests share: a driver registered on the server as sign-up does, and the
 * messages and screens the app shows.
 */
abstract class OnboardTest extends AppTest {

    static final String PASSWORD = "secret1";

    /**
     * ButterKnife's click listeners share one static flag, which a runnable on the main looper
     * sets again after each click; a test that ends before the looper runs it (the looper is reset
     * between tests) leaves every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a driver through the app's own API client, as the sign-up screen sends it. */
    RegisterPojo register(String email, String contactNumber) throws IOException {
        RegisterPojo pojo = RetrofitClient.getApiInterface()
                .callRegisterApi(email, PASSWORD, "Ana Rojas", 2, contactNumber, "", 1, 1, "en", "0", "Bs")
                .execute().body();
        assertEquals(1, pojo.getStatus());
        return pojo;
    }

    /** Verifies the driver's phone with the code the server issued. */
    void verify(int driverId, String accessToken) throws IOException {
        assertEquals(1, RetrofitClient.getApiInterface()
                .callVerifyOtpApi(driverId, accessToken, server.otpOf(driverId))
                .execute().body().getStatus());
    }

    /** Waits until the activity starts another one, and returns its intent. */
    Intent waitForStarted(Activity activity) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(shadowOf(activity).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /** The text of the newest snackbar under the root, or null. */
    static String snackbarText(View root) {
        if (root.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) root).getText().toString();
        }
        String text = null;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = snackbarText(group.getChildAt(i));
                if (t != null) {
                    text = t;
                }
            }
        }
        return text;
    }

    /** Waits for a snackbar with this text on the activity's window. */
    void waitForSnackbar(Activity activity, String text) {
        waitFor(() -> text.equals(snackbarText(activity.getWindow().getDecorView())));
    }
}
