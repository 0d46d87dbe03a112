/*
 * Robolectric tests of the first-run language flow. Picking the second spinner entry stores and
 * applies Spanish, then hands over to the splash and on to a Spanish login screen whose failed
 * login shows a Spanish message. A saved driver id makes the picker forward at once, and a saved
 * language code is applied when the application object is created.
 */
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

        // The splash is built from the exact intent the picker started, so whatever that intent
        // carries reaches it.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent loginIntent = shadowOf(splashActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The login screen and the server's messages are in Spanish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        assertEquals("Iniciar sesión", text(login, R.id.tv_login));
        assertEquals("¿Olvidaste tu contraseña?", text(login, R.id.tv_forgot_pass_login));
        // The email is registered first, so the login fails on the wrong password alone.
        registerDriver("ana@example.com", "+59170000001");
        type(login, R.id.edt_email_login, "ana@example.com");
        type(login, R.id.edt_password_login, "wrong-password");
        click(login, R.id.tv_login);
        waitForSnackbar(login, "Correo electrónico o contraseña incorrectos.");
    }

    @Test
    public void loggedInDriverSkipsThePicker() {
        // Any saved driver id counts as logged in for the picker, which forwards straight to the
        // splash and finishes itself.
        MyApp.prefUtill.setDriverId(7);
        SelectLanguageAndCurrency picker = Robolectric.buildActivity(SelectLanguageAndCurrency.class).setup().get();

        assertEquals(SplashActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void savedLanguageAppliesFromTheStart() {
        MyApp.prefUtill.setLanguageCode("es");
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // onCreate is run again by hand so MyApp reads the language saved just above; both the JVM
        // default locale and the app's resource configuration must follow it.
        app.onCreate();

        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", app.getResources().getConfiguration().locale.getLanguage());
    }
}
