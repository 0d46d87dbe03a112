/*
 * Robolectric tests of the email login screen. They cover a successful login and where it routes,
 * a refusal from the server, the form's own checks, and the link to sign-up. login() builds a
 * fresh LoginActivity, types the two fields and taps login. It returns the activity so the test
 * can watch what starts next.
 */
package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.OTPActivity;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.activity.SignUpActivity;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    private LoginActivity login(String email, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_email_login, email);
        type(a, R.id.edt_password_login, password);
        click(a.findViewById(R.id.tv_login));
        return a;
    }

    @Test
    public void emailLoginSavesTheDriverAndRoutesHim() throws Exception {
        RegisterPojo driver = registerDriver("ana@example.com", "+59170000001");
        // The phone is verified, so the login routes past the code screen.
        verifyPhone(driver);

        LoginActivity a = login("ana@example.com", PASSWORD);
        Intent next = waitForStartedActivity(a);
        // A verified driver with no service yet goes on to choose one.
        assertEquals(SelectServiceType.class.getName(), next.getComponent().getClassName());
        // Masking isolates CLEAR_TASK: the login replaces the back stack rather than stacking on
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(driver.getDriverId(), MyApp.prefUtill.getDriverId());
        // The contact number from the account is saved in the preferences.
        assertEquals("+59170000001", MyApp.prefUtill.getContactNum());
        // The login type is saved as "email".
        assertEquals("email", MyApp.prefUtill.getLoginType());
        // The progress overlay is hidden again once the response is handled.
        assertEquals(View.GONE, a.findViewById(R.id.rl_progressbar_full).getVisibility());

        // A driver who has not verified his phone yet goes to the OTP screen.
        registerDriver("bea@example.com", "+59170000002");
        // The second driver's phone is unverified, so his login routes to OTP; it uses a new
        // activity.
        Intent otp = waitForStartedActivity(login("bea@example.com", PASSWORD));
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        registerDriver("ana@example.com", "+59170000001");

        LoginActivity a = login("ana@example.com", "wrong-password");
        waitForSnackbar(a, "Incorrect email or password.");
        assertEquals(View.GONE, a.findViewById(R.id.rl_progressbar_full).getVisibility());
        // A refused login starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // 0 means no driver id was saved.
        assertEquals(0, MyApp.prefUtill.getDriverId());

        // The form's own checks send nothing.
        EditText email = a.findViewById(R.id.edt_email_login);
        // An address with no dot after the @ fails the form's email check.
        email.setText("ana@example");
        click(a.findViewById(R.id.tv_login));
        assertEquals(a.getString(R.string.email_not_valid), email.getError().toString());
        email.setText("ana@example.com");
        EditText password = a.findViewById(R.id.edt_password_login);
        // An empty password fails the password check; the email is valid this time, so this check
        // is reached.
        password.setText("");
        click(a.findViewById(R.id.tv_login));
        assertEquals(a.getString(R.string.enter_pass), password.getError().toString());
        // Neither local failure shows the progress overlay.
        assertEquals(View.GONE, a.findViewById(R.id.rl_progressbar_full).getVisibility());

        // The link to sign-up.
        click(a.findViewById(R.id.tv_sign_up_here_login));
        assertEquals(SignUpActivity.class.getName(), waitForStartedActivity(a).getComponent().getClassName());
    }
}
