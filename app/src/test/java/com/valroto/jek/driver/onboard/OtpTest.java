/*
 * Robolectric test of phone verification by code. A driver who logged in but has not verified is
 * routed by the splash to the OTP screen. There the test checks a short code, a wrong code, a
 * resend, a pasted code and the keyboard, before the right code verifies the phone. enter() puts
 * one character of the code in each of the four boxes and empties the boxes past its length.
 */
package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.activity.OTPActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Test;
import org.robolectric.Robolectric;


public class OtpTest extends AppTest {

    private static void enter(OTPActivity a, String code) {
        int[] boxes = {R.id.edt_otp_1, R.id.edt_otp_2, R.id.edt_otp_3, R.id.edt_otp_4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) a.findViewById(boxes[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    @Test
    public void wrongCodeThenResendThenTheRightCodeVerifiesThePhone() throws Exception {
        RegisterPojo driver = registerDriver("ana@example.com", "+59170000001");
        logIn(driver);
        // The app started again from its launcher before the code was entered: the splash's
        // status check answers 2, which leads to the code screen.
        SelectLanguageAndCurrency launcher = Robolectric.buildActivity(SelectLanguageAndCurrency.class).setup().get();
        // The launcher's next started intent is passed to the splash, so the splash starts as the
        // launcher starts it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent toOtp = waitForStartedActivity(splash);
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());
        OTPActivity a = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();

        // Two of the four boxes are filled, so the form refuses it without calling the server.
        enter(a, "12");
        click(a.findViewById(R.id.btn_verify_otp_SU));
        waitForSnackbar(a, a.getString(R.string.enter_comp_otp));

        String issued = server.otpOf(driver.getDriverId());
        // A code sure to differ from the issued one: 1111 if the server issued 0000, otherwise
        // 0000.
        enter(a, issued.equals("0000") ? "1111" : "0000");
        click(a.findViewById(R.id.btn_verify_otp_SU));
        waitForSnackbar(a, "The verification code is not valid.");
        // A wrong code starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a.findViewById(R.id.tv_resend_otp));
        waitForSnackbar(a, a.getString(R.string.resend_otp_success_msg));
        // Reads the server's current code after the resend.
        String resent = server.otpOf(driver.getDriverId());
        // The new code replaces the first one.
        if (!resent.equals(issued)) {
            enter(a, issued);
            click(a.findViewById(R.id.btn_verify_otp_SU));
            waitForSnackbar(a, "The verification code is not valid.");
        }

        // The whole code pasted into the emptied first box: that box keeps its first digit.
        enter(a, "");
        ((EditText) a.findViewById(R.id.edt_otp_1)).setText(resent);
        // A four-character paste leaves only its first character in the first box.
        assertEquals(resent.substring(0, 1), text(a, R.id.edt_otp_1));

        // The last digit hides the keyboard, and a hidden keyboard stays hidden.
        InputMethodManager keyboard = a.getSystemService(InputMethodManager.class);
        // The keyboard is hidden first, to check that filling the last box does not show it again.
        keyboard.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
        enter(a, resent);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        click(a.findViewById(R.id.btn_verify_otp_SU));
        assertEquals(SelectServiceType.class.getName(), waitForStartedActivity(a).getComponent().getClassName());
        // The server's record now has driver_verified set to 1.
        assertEquals(1, serverDriver(driver.getDriverId()).get("driver_verified"));
    }
}
