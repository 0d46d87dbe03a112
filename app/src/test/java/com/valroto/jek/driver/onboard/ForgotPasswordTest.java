/*
 * Robolectric test of password reset from the login screen, against AppTest's server. It asks for
 * a code by phone number, then sets a new password with that code. The test first tries an unknown
 * number, then mismatched passwords, then a wrong code. Last it checks that the right code logs
 * the driver in, and that the new password works for a direct API login.
 */
package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ForgotPasswordTest extends AppTest {

    /**
     * Fills the change dialog: the code goes in the field whose id ends in old, then the new and
     * confirm passwords.
     */
    private static void fill(Dialog d, String code, String pass, String confirm) {
        ((EditText) d.findViewById(R.id.tiedt_editChangePass_old)).setText(code);
        ((EditText) d.findViewById(R.id.tiedt_editChangePass_new)).setText(pass);
        ((EditText) d.findViewById(R.id.tiedt_editChangePass_confirm)).setText(confirm);
    }

    @Test
    public void codeByPhoneThenNewPasswordLogsTheDriverIn() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.tv_forgot_pass_login));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The driver is registered with the picker's default country code, so the local number
        // typed later matches his account.
        String code = ((CountryCodePicker) ask.findViewById(R.id.ccp_forgotPass)).getSelectedCountryCodeWithPlus();
        RegisterPojo driver = registerDriver("ana@example.com", code + "70000001");

        // A number no account uses.
        EditText phone = ask.findViewById(R.id.edt_forgotPasswordEmail);
        phone.setText("70000009");
        click(ask.findViewById(R.id.tv_simple_dialog_positive));
        waitFor(() -> "No account uses this contact number.".equals(snackbarText(ask.getWindow().getDecorView())));

        phone.setText("70000001");
        click(ask.findViewById(R.id.tv_simple_dialog_positive));
        // A new latest dialog means the code request succeeded and the change dialog replaced the
        // first one.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertFalse(ask.isShowing());
        Dialog change = ShadowDialog.getLatestDialog();

        fill(change, "123", "newpass1", "newpass2");
        click(change.findViewById(R.id.tv_simple_dialog_positive));
        // The mismatch is caught on the device and shown as an error on the confirm field, before
        // any request is sent.
        assertEquals(a.getString(R.string.passwordNotMatch),
                ((EditText) change.findViewById(R.id.tiedt_editChangePass_confirm)).getError().toString());

        String issued = server.otpOf(driver.getDriverId());
        // Picks a code that is sure to differ from the one issued: 1111 if the server issued 0000,
        // otherwise 0000.
        fill(change, issued.equals("0000") ? "1111" : "0000", "newpass1", "newpass1");
        click(change.findViewById(R.id.tv_simple_dialog_positive));
        waitFor(() -> "The verification code is not valid.".equals(snackbarText(change.getWindow().getDecorView())));
        // A refused code clears the form.
        assertEquals("", text(change.findViewById(R.id.tiedt_editChangePass_new)));

        fill(change, issued, "newpass1", "newpass1");
        click(change.findViewById(R.id.tv_simple_dialog_positive));
        // The answer is a login: the driver is saved and routed (the code proved his phone).
        assertEquals(SelectServiceType.class.getName(), waitForStartedActivity(a).getComponent().getClassName());
        assertFalse(change.isShowing());
        assertEquals(driver.getDriverId(), MyApp.prefUtill.getDriverId());
        // The login issues a fresh access token, so it differs from the registration token.
        assertNotEquals(driver.getAccessToken(), MyApp.prefUtill.getAccessToken());

        // A direct login with the new password must succeed (status 1), which shows the server
        // stored it.
        LoginPojo withNew = RetrofitClient.getApiInterface()
                .callLoginApi("email", "", "ana@example.com", "newpass1", null, null, 1, "en", "0", "Bs").execute().body();
        assertEquals(1, withNew.getStatus());
    }
}
