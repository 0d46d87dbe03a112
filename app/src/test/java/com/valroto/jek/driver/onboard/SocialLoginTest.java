/*
 * Robolectric tests of social logins that lack a detail the server needs. A Google account without
 * a phone and a Facebook profile without an email both lead to RequiredInformationActivity, where
 * that detail is supplied. The Google test returns an account through the sign-in activity's
 * result. The Facebook test calls LoginApiUtil directly with a profile JSONObject. Each then
 * submits the required-information form against AppTest's server.
 */
package com.valroto.jek.driver.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hbb20.CountryCodePicker;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.LoginActivity;
import com.valroto.jek.driver.activity.OTPActivity;
import com.valroto.jek.driver.activity.RequiredInformationActivity;
import com.valroto.jek.driver.activity.SignUpActivity;
import com.valroto.jek.driver.util.apiUtils.LoginApiUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class SocialLoginTest extends AppTest {

    /** The account Google's sign-in returns (its own factory; the id is Google's user id). */
    private static GoogleSignInAccount googleAccount(String id, String email, String name) {
        return GoogleSignInAccount.zaa(id, null, email, name, null, null, null, 0L, id, Collections.emptySet());
    }

    @Test
    public void googleLoginWithoutPhoneAsksForItThenVerifiesIt() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Tapping the Google entry starts the sign-in for a result.
        click(signUp.findViewById(R.id.ll_google_login_sign_up));
        ShadowActivity.IntentForResult signIn = shadowOf(signUp).getNextStartedActivityForResult();
        // The result must come back with request code 1001.
        assertEquals(1001, signIn.requestCode);
        // The for-result start is also queued as a plain started activity. Taking it off the queue
        // here means the later wait sees only the next screen.
        assertEquals(signIn.intent, shadowOf(signUp).getNextStartedActivity());

        // The sign-in comes back with the account, as Google's sign-in screen answers.
        Intent result = new Intent().putExtra("googleSignInAccount", googleAccount("g-100", "eva@example.com", "Eva Mamani"));
        // Delivers the account as the sign-in's OK result to the sign-up screen.
        shadowOf(signUp).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        Intent next = waitForStartedActivity(signUp);
        assertEquals(RequiredInformationActivity.class.getName(), next.getComponent().getClassName());
        // The login type is saved as "google".
        assertEquals("google", MyApp.prefUtill.getLoginType());

        RequiredInformationActivity info = Robolectric.buildActivity(RequiredInformationActivity.class, next).setup().get();
        EditText email = info.findViewById(R.id.edt_email_req_info);
        assertEquals("eva@example.com", text(email));
        // The email comes from Google and cannot be edited.
        assertFalse(email.isFocusable());
        type(info, R.id.edt_contact_num_req_info, "71112222");
        click(info.findViewById(R.id.tv_submit_req_info));

        // The new phone number still has to be verified, so the form leads to OTP.
        assertEquals(OTPActivity.class.getName(), waitForStartedActivity(info).getComponent().getClassName());
        String contact = ((CountryCodePicker) info.findViewById(R.id.ccp_req_info)).getSelectedCountryCodeWithPlus() + "71112222";
        assertEquals(contact, MyApp.prefUtill.getContactNum());
        // The full number is saved both in the preferences and on the server.
        assertEquals(contact, serverDriver(MyApp.prefUtill.getDriverId()).get("contact_number"));
    }

    @Test
    public void facebookLoginWithoutEmailAsksForIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RelativeLayout overlay = login.findViewById(R.id.rl_progressbar_full);
        // A Facebook account opened with a phone number has no email in its profile.
        new LoginApiUtil(login, new JSONObject().put("id", "fb-200").put("name", "Rosa Flores"), overlay).callLoginApi();

        // With no email in the profile, the login routes to the required-information screen.
        Intent next = waitForStartedActivity(login);
        assertEquals(RequiredInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", MyApp.prefUtill.getLoginType());
        // The profile's name is saved in the preferences.
        assertEquals("Rosa Flores", MyApp.prefUtill.getName());

        // An email that another driver uses is refused with the server's message.
        registerDriver("ana@example.com", "+59170000001");
        RequiredInformationActivity info = Robolectric.buildActivity(RequiredInformationActivity.class, next).setup().get();
        type(info, R.id.edt_email_req_info, "ana@example.com");
        type(info, R.id.edt_contact_num_req_info, "71113333");
        click(info.findViewById(R.id.tv_submit_req_info));
        // This screen shows the server's refusal in a toast, not a snackbar.
        waitFor(() -> "This email is already registered.".equals(ShadowToast.getTextOfLatestToast()));

        // The refused email was not stored: the driver's server record still has an empty email.
        assertEquals("", serverDriver(MyApp.prefUtill.getDriverId()).get("email"));
    }
}
