package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.internal.FacebookInitProvider;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;


public class LogoutTest extends AppTest {

    @Test
    public void logoutForgetsTheDriver() throws Exception {
        MyApp.prefUtill.setFirebaseDeviceToken("fcm-token-1");
        RegisterPojo driver = registerDriver("ana@example.com", "+59170000001");
        logIn(driver);
        MyApp.prefUtill.setLoginType("email");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();

        CommonUtil.logout(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectLanguageAndCurrency.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(MyApp.prefUtill.isDriverLogin());
        assertEquals("", MyApp.prefUtill.getAccessToken());
        // The device keeps its push token for the next driver.
        assertEquals("fcm-token-1", MyApp.prefUtill.getFirebaseDeviceToken());

        // Google and Facebook drivers are signed out of those too. Facebook's SDK is started by
        // its provider in the manifest, which the platform creates and Robolectric leaves to us.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.link.driver.FacebookInitProvider");
        for (String type : new String[]{"google", "facebook"}) {
            RegisterPojo social = registerDriver(type + "@example.com", type.equals("google") ? "+59170000002" : "+59170000003");
            logIn(social);
            MyApp.prefUtill.setLoginType(type);
            CommonUtil.logout(a);
            assertFalse(MyApp.prefUtill.isDriverLogin());
        }
    }
}
