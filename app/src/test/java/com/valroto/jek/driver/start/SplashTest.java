/*
 * Robolectric tests of where the splash screen sends a driver. A verified, logged-in driver with
 * no service goes to the service choice. A saved driver id and token that match no registered
 * account log the driver out and lead to language selection.
 */
package com.valroto.jek.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    private Intent next;

    private void startSplash() {
        // The activity is built and set up, and the intent it starts is kept in next for the
        // assertions.
        next = waitForStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void loggedInDriverGoesWhereHisServiceStatusLeads() {
        RegisterPojo driver = registerDriver("ana@example.com", "Ana Diaz", "+59170000001", "token-ana", 1);
        verifyPhone(driver);
        logIn(driver);

        startSplash();

        // No service yet: service_status 4 leads to the choice of a service.
        assertEquals(SelectServiceType.class.getName(), next.getComponent().getClassName());
        assertEquals(4, MyApp.prefUtill.getServiceStatus());
    }

    @Test
    public void refusedTokenLogsOut() {
        // No driver was registered in this test, so id 12345 and token "stale" match no account
        // and the session must be refused.
        MyApp.prefUtill.setDriverId(12345);
        MyApp.prefUtill.setAccessToken("stale");

        startSplash();

        assertEquals(SelectLanguageAndCurrency.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApp.prefUtill.isDriverLogin());
    }
}
