package com.valroto.jek.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    private Intent next;

    private void startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> (next = shadowOf(splash).getNextStartedActivity()) != null);
    }

    @Test
    public void loggedInDriverGoesWhereHisServiceStatusLeads() throws Exception {
        RegisterPojo driver = RetrofitClient.getApiInterface().callRegisterApi("ana@example.com", "secret1", "Ana Diaz", 2,
                "+59170000001", "token-ana", 1, 1, "en", "0", "Bs").execute().body();
        MyApp.prefUtill.setDriverId(driver.getDriverId());
        MyApp.prefUtill.setAccessToken(driver.getAccessToken());

        startSplash();

        // No service yet: service_status 4 leads to the choice of a service.
        assertEquals(SelectServiceType.class.getName(), next.getComponent().getClassName());
        assertEquals(4, MyApp.prefUtill.getServiceStatus());
    }

    @Test
    public void refusedTokenLogsOut() {
        MyApp.prefUtill.setDriverId(12345);
        MyApp.prefUtill.setAccessToken("stale");

        startSplash();

        assertEquals(SelectLanguageAndCurrency.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApp.prefUtill.isDriverLogin());
    }
}
