/*
 * Robolectric tests of the sign-up form. They cover a complete registration that saves the driver
 * and opens OTP, each of the form's own checks in turn, and a refusal from the server. open()
 * waits for the city spinner to be shown before returning. fill() sets every field, the city
 * position and the terms box. In signUpChecksItsFields each step changes one value from an
 * otherwise valid form.
 */
package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.hbb20.CountryCodePicker;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.OTPActivity;
import com.valroto.jek.driver.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class SignUpTest extends AppTest {

    private SignUpActivity open() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Spinner city = activity.findViewById(R.id.spCitySu);
        // Waits for the city spinner to be shown, since fill selects a position in it.
        waitFor(() -> city.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * The last name is fixed. city is a spinner position, where 0 is the select-city prompt.
     */
    private void fill(SignUpActivity a, String first, String email, String pass, String confirm, String number, int city, boolean terms) {
        type(a, R.id.edt_first_name, first);
        type(a, R.id.edt_last_name, "Quispe");
        type(a, R.id.edt_email, email);
        type(a, R.id.edt_password, pass);
        type(a, R.id.edt_confirm_pass, confirm);
        type(a, R.id.edt_contact_num, number);
        ((Spinner) a.findViewById(R.id.spCitySu)).setSelection(city);
        ((CheckBox) a.findViewById(R.id.checkbox_terms_condi_sign_up)).setChecked(terms);
    }

    @Test
    public void signUpRegistersAndOpensOtp() {
        SignUpActivity a = open();
        Spinner city = a.findViewById(R.id.spCitySu);
        // Position 0 holds the prompt, so the real cities start at position 1.
        assertEquals(a.getString(R.string.select_city), city.getAdapter().getItem(0).toString());
        assertEquals("Santa Cruz", city.getAdapter().getItem(2).toString());

        fill(a, "Luis", "luis@example.com", PASSWORD, PASSWORD, "71234567", 2, true);
        ((RadioButton) a.findViewById(R.id.radio_male)).setChecked(true);
        click(a.findViewById(R.id.tv_sign_up));

        Intent next = waitForStartedActivity(a);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        int driverId = MyApp.prefUtill.getDriverId();
        // The stored contact number is the picker's code followed by the typed local number.
        String contact = ((CountryCodePicker) a.findViewById(R.id.ccp_signup)).getSelectedCountryCodeWithPlus() + "71234567";
        Map<String, Object> driver = serverDriver(driverId);
        assertEquals("Luis Quispe", driver.get("name"));
        assertEquals(contact, driver.get("contact_number"));
        assertEquals(1, driver.get("gender"));
        // Spinner position 2 is stored as city id 2.
        assertEquals(2, driver.get("city_id"));
        // The token the app saved matches the one the server issued.
        assertEquals(driver.get("access_token"), MyApp.prefUtill.getAccessToken());

        // The link to the login screen.
        click(a.findViewById(R.id.tv_login_here_signup));
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(a).getComponent().getClassName());
    }

    @Test
    public void signUpChecksItsFields() throws Exception {
        SignUpActivity a = open();
        View signUp = a.findViewById(R.id.tv_sign_up);
        EditText first = a.findViewById(R.id.edt_first_name);
        EditText email = a.findViewById(R.id.edt_email);
        EditText pass = a.findViewById(R.id.edt_password);
        EditText confirm = a.findViewById(R.id.edt_confirm_pass);
        EditText number = a.findViewById(R.id.edt_contact_num);

        // An empty first name is the first check to fail.
        fill(a, "", "luis@example.com", PASSWORD, PASSWORD, "71234567", 1, true);
        click(signUp);
        assertEquals(a.getString(R.string.enter_first_name), first.getError().toString());

        fill(a, "Luis", "luis@example", PASSWORD, PASSWORD, "71234567", 1, true);
        click(signUp);
        assertEquals(a.getString(R.string.email_not_valid), email.getError().toString());

        // "abc" is too short for a password, even though both password fields match.
        fill(a, "Luis", "luis@example.com", "abc", "abc", "71234567", 1, true);
        click(signUp);
        assertEquals(a.getString(R.string.pass_short_msg), pass.getError().toString());

        // The password is valid but the confirm field differs from it.
        fill(a, "Luis", "luis@example.com", PASSWORD, "secret2", "71234567", 1, true);
        click(signUp);
        assertEquals(a.getString(R.string.conf_pass_not_match), confirm.getError().toString());

        // A leading 0 makes the local number invalid.
        fill(a, "Luis", "luis@example.com", PASSWORD, PASSWORD, "071234567", 1, true);
        click(signUp);
        assertEquals(a.getString(R.string.invalidContactNumber), number.getError().toString());

        // Position 0 is the prompt, so no city is chosen. This check reports by snackbar, not by a
        // field error.
        fill(a, "Luis", "luis@example.com", PASSWORD, PASSWORD, "71234567", 0, true);
        click(signUp);
        waitForSnackbar(a, a.getString(R.string.select_city));

        // With the terms box unchecked the form refuses to send.
        fill(a, "Luis", "luis@example.com", PASSWORD, PASSWORD, "71234567", 1, false);
        click(signUp);
        waitForSnackbar(a, a.getString(R.string.accept_terms_condi_msg));
        // None of the refused forms started an activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A complete form that the server refuses shows the server's message.
        registerDriver("luis@example.com", "+59170000001");
        // The form is now valid, but its email is already registered, so only the server can
        // refuse it.
        fill(a, "Luis", "luis@example.com", PASSWORD, PASSWORD, "71234567", 1, true);
        click(signUp);
        // The snackbar shows the app's string for the server's answer, and the overlay is hidden
        // again.
        waitForSnackbar(a, a.getString(R.string.api_msg_7));
        assertEquals(View.GONE, a.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
