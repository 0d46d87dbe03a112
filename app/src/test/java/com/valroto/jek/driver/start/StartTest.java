package com.valroto.jek.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class StartTest extends AppTest {

    @Test
    public void newDriverPicksLanguageThenSeesLogin() {
        SelectLanguageAndCurrency picker = Robolectric.buildActivity(SelectLanguageAndCurrency.class).setup().get();
        ((Spinner) picker.findViewById(R.id.spn_selectLanguage)).setSelection(1);
        picker.findViewById(R.id.btn_selectLanAndCountry).performClick();

        assertEquals("es", MyApp.prefUtill.getLanguageCode());
        assertEquals("es", picker.getResources().getConfiguration().locale.getLanguage());
        Intent splash = shadowOf(picker).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(picker.isFinishing());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInDriverSkipsThePicker() {
        MyApp.prefUtill.setDriverId(7);
        SelectLanguageAndCurrency picker = Robolectric.buildActivity(SelectLanguageAndCurrency.class).setup().get();

        assertEquals(SplashActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void savedLanguageAppliesFromTheStart() {
        MyApp.prefUtill.setLanguageCode("es");
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.onCreate();

        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", app.getResources().getConfiguration().locale.getLanguage());
    }
}
