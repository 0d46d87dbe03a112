package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.internal.FacebookInitProvider;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The logout's branches for social logins (the email logout is home's, in HomeActivityTest). */
public class LogoutTest extends AppTest {

    @Test
    public void googleAndFacebookDriversAreSignedOutOfThemToo() throws Exception {
        // Facebook's SDK is started by its provider in the manifest, which the platform creates
        // and Robolectric leaves to us.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.link.driver.FacebookInitProvider");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String type : new String[]{"google", "facebook"}) {
            RegisterPojo social = registerDriver(type + "@example.com", type.equals("google") ? "+59170000002" : "+59170000003");
            logIn(social);
            MyApp.prefUtill.setLoginType(type);

            CommonUtil.logout(a);
            assertEquals(SelectLanguageAndCurrency.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertFalse(MyApp.prefUtill.isDriverLogin());
            assertEquals("", MyApp.prefUtill.getLoginType());
        }
    }
}
