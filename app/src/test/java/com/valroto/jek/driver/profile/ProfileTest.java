/*
 * Robolectric tests drive ProfileActivity and ChangePasswordActivity against the server that
 * AppTest provides, and check three things: what the screens show, what they store in
 * MyApp.prefUtill, and what the server keeps. Each test first creates a driver through the API and
 * copies the login answer into the prefs with store. Building an activity reads the logged-in
 * driver from those prefs, so store must run before Robolectric.buildActivity. The screens save
 * asynchronously, so results are awaited with waitFor or waitForSnackbar rather than read right
 * after a click. assertFieldError refills a valid profile before breaking one field, so each
 * failed save is caused by that field alone.
 */
package com.valroto.jek.driver.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ChangePasswordActivity;
import com.valroto.jek.driver.activity.ProfileActivity;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.stub.Msg;
import com.valroto.jek.driver.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The profile screen and the password change, against the stand-in server.
 */
public class ProfileTest extends AppTest {

    @Test
    public void editsTheProfileWithANewPhoto() throws Exception {
        // The registered name "Ana Maria Lopez" is split at its first space: "Ana" goes to the
        // first-name field and "Maria Lopez" to the last-name field. The city is id 2, which is
        // shown as the text "Santa Cruz".
        int driverId = emailDriver("ana@example.com", "+59170000001");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals("Ana", text(activity, R.id.edt_main_editProfile_firstName));
        assertEquals("Maria Lopez", text(activity, R.id.edt_main_editProfile_lastName));
        assertEquals("ana@example.com", text(activity, R.id.edt_main_editProfile_email));
        assertEquals("+59170000001", text(activity, R.id.edt_main_editProfile_contactNo));
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_female_profile)).isChecked());
        assertEquals("Santa Cruz", text(activity, R.id.edt_main_editProfile_city));
        // For an email login the city is plain text, the spinner stays hidden, and email and
        // contact stay editable. The social-login test checks the opposite of each.
        assertEquals(View.GONE, activity.findViewById(R.id.spCityEp).getVisibility());
        assertTrue(activity.findViewById(R.id.edt_main_editProfile_email).isFocusable());
        assertTrue(activity.findViewById(R.id.edt_main_editProfile_contactNo).isFocusable());

        // The photo from the gallery, once the storage permission is granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A gallery whose picture has no file path: nothing to upload from it.
        Uri noPath = Uri.parse("content://com.example.gallery/photos/1");
        // The cursor has no first row and no columns, so this pick yields no file path. The second
        // pick with a real gallery image must still lead to a successful save.
        shadowOf(activity.getContentResolver()).setCursor(noPath, new BaseCursor() {
            @Override
            public boolean moveToFirst() { return false; }
            @Override
            public int getColumnIndex(String columnName) { return -1; }
            @Override
            public void close() { }
        });
        // Each tap on change-picture opens the gallery, and answerGalleryPick returns the chosen
        // Uri as that pick's result.
        click(activity, R.id.tv_main_editProfile_changePic);
        answerGalleryPick(activity, noPath);
        click(activity, R.id.tv_main_editProfile_changePic);
        answerGalleryPick(activity, galleryImage("picked.png"));

        // The saved name becomes "Ana Sofia Rojas". On reload the fields split it again at the
        // first space, which gives "Ana" and "Sofia Rojas", as checked below.
        type(activity, R.id.edt_main_editProfile_firstName, "Ana Sofia");
        type(activity, R.id.edt_main_editProfile_lastName, "Rojas");
        type(activity, R.id.edt_main_editProfile_email, "ana.rojas@example.com");
        type(activity, R.id.edt_main_editProfile_contactNo, "+59170000002");
        ((RadioButton) activity.findViewById(R.id.radio_male_profile)).setChecked(true);
        click(activity, R.id.btn_main_editProfile);
        waitForSnackbar(activity, activity.getString(R.string.profile_updated_successfully));
        // The full-screen progress overlay must be hidden again once the reply is handled.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progressbar_full).getVisibility());

        // The answer is stored and shown; the server keeps the same.
        assertEquals("Ana Sofia Rojas", MyApp.prefUtill.getName());
        assertEquals("ana.rojas@example.com", MyApp.prefUtill.getEmail());
        assertEquals("+59170000002", MyApp.prefUtill.getContactNum());
        assertEquals(1, MyApp.prefUtill.getGender());
        // The city was not touched, so it stays id 2 from registration.
        assertEquals(2, MyApp.prefUtill.getCityId());
        assertTrue(MyApp.prefUtill.getProfileImg().startsWith("http"));
        assertEquals("Ana", text(activity, R.id.edt_main_editProfile_firstName));
        assertEquals("Sofia Rojas", text(activity, R.id.edt_main_editProfile_lastName));
        Map<String, Object> stored = serverDriver(driverId);
        assertEquals("Ana Sofia Rojas", stored.get("name"));
        assertEquals(1, stored.get("gender"));
        assertEquals(2, stored.get("city_id"));
        // Only the URI paths are compared, so a differing scheme or host between the two values
        // does not fail the test.
        assertEquals(Uri.parse(MyApp.prefUtill.getProfileImg()).getPath(), Uri.parse((String) stored.get("profile_image")).getPath());
    }

    @Test
    public void aSocialLoginPicksItsCityFromTheList() throws Exception {
        // A google login with an empty password. Its driver has city id 0 until a city is picked,
        // as the first failed save below confirms.
        LoginPojo login = RetrofitClient.getApiInterface().callLoginApi("google", "device-1", "leo@example.com", "", "Leo Diaz",
                "g-77", 1, "en", "0", "Bs").execute().body();
        store(login);
        // The contact number that the required-information screen stores for social logins.
        RetrofitClient.getApiInterface().callSocialReqApi(login.getDriverId(), login.getAccessToken(), "leo@example.com",
                "+59170000003").execute();
        // The call above only updates the server, so the contact number is copied into the prefs
        // by hand, as the required-information screen would do.
        MyApp.prefUtill.setContactNum("+59170000003");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spCityEp);
        // The city list arrives by request after setup, and the spinner gets its adapter only
        // then.
        waitFor(() -> spinner.getAdapter() != null);

        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edt_main_editProfile_city).getVisibility());
        // There are four entries: the select-city prompt at position 0 and three cities. Selecting
        // position 3 later saves city id 3, "Cochabamba".
        assertEquals(4, spinner.getCount());
        assertEquals(activity.getString(R.string.select_city), spinner.getItemAtPosition(0).toString());
        // Social logins keep their email and get no password menu.
        assertFalse(activity.findViewById(R.id.edt_main_editProfile_email).isFocusable());
        assertFalse(activity.findViewById(R.id.edt_main_editProfile_contactNo).isFocusable());
        // With the more menu hidden, a social login has no route to the password change.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_toolbar_more).getVisibility());

        // Saving while the prompt is still selected shows the select_city message and leaves the
        // stored city at 0.
        click(activity, R.id.btn_main_editProfile);
        waitForSnackbar(activity, activity.getString(R.string.select_city));
        assertEquals(0, MyApp.prefUtill.getCityId());

        spinner.setSelection(3);
        click(activity, R.id.btn_main_editProfile);
        // Once the save is done, the city is shown as text and the spinner is hidden, as for an
        // email login.
        waitFor(() -> MyApp.prefUtill.getCityId() == 3);
        assertEquals("Cochabamba", MyApp.prefUtill.getCityName());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("Cochabamba", text(activity, R.id.edt_main_editProfile_city));
    }

    @Test
    public void emptyOrWrongFieldsShowTheirMessages() throws Exception {
        emailDriver("eva@example.com", "+59170000004");
        // The second driver exists only so that its number can be typed later and be refused by
        // the server. Logging in with it also overwrote the prefs, hence the fresh login as eva
        // below.
        emailDriver("other@example.com", "+59170000005");
        store(RetrofitClient.getApiInterface().callLoginApi("email", "device-1", "eva@example.com", PASSWORD, null, null,
                1, "en", "0", "Bs").execute().body());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // Each check saves with one field empty or malformed. It expects that field's message and
        // no request, which shows as the progress overlay staying hidden.
        assertFieldError(activity, R.id.edt_main_editProfile_firstName, "", R.string.first_name_req);
        assertFieldError(activity, R.id.edt_main_editProfile_lastName, "", R.string.last_name_req);
        assertFieldError(activity, R.id.edt_main_editProfile_email, "", R.string.enter_email);
        assertFieldError(activity, R.id.edt_main_editProfile_email, "eva@", R.string.email_not_valid);
        assertFieldError(activity, R.id.edt_main_editProfile_contactNo, "", R.string.enter_phone_num);
        // This number starts with 0 instead of +, and the screen's own format check refuses it.
        assertFieldError(activity, R.id.edt_main_editProfile_contactNo, "059170000004", R.string.invalidContactNumber);

        // Past the screen's checks, the server's own: another driver's number.
        type(activity, R.id.edt_main_editProfile_contactNo, "+59170000005");
        click(activity, R.id.btn_main_editProfile);
        // CommonUtil.getApiMsg turns the server's code into the text the screen shows, so both
        // sides of the comparison use the same wording.
        waitForSnackbar(activity, CommonUtil.getApiMsg(activity, Msg.CONTACT_TAKEN.code()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progressbar_full).getVisibility());
        // The refused save stores nothing, so the prefs keep the driver's original number.
        assertEquals("+59170000004", MyApp.prefUtill.getContactNum());
    }

    @Test
    public void changesThePasswordFromTheProfileMenu() throws Exception {
        emailDriver("ivan@example.com", "+59170000006");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The toolbar's more button opens a popup whose first item starts ChangePasswordActivity.
        // That Intent is then reused to build the screen.
        click(profile, R.id.iv_toolbar_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(activity, R.id.tiedt_editChangePass_old, PASSWORD);
        type(activity, R.id.tiedt_editChangePass_new, "better2");
        type(activity, R.id.tiedt_editChangePass_confirm, "better2");
        click(activity, R.id.btn_changePassword);
        // A successful change shows a toast and finishes the screen.
        waitFor(activity::isFinishing);

        assertEquals(CommonUtil.getApiMsg(activity, Msg.PASSWORD_CHANGED.code()), ShadowToast.getTextOfLatestToast());
        // A new login with the new password returning status 1 shows that the server itself
        // changed the password.
        assertEquals(1, RetrofitClient.getApiInterface().callLoginApi("email", "device-1", "ivan@example.com", "better2", null, null,
                1, "en", "0", "Bs").execute().body().getStatus());
    }

    @Test
    public void passwordChecksAndAWrongOldPassword() throws Exception {
        emailDriver("zoe@example.com", "+59170000007");
        // The screen is built without an extra and works from the driver stored in the prefs.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        // With every field empty, the error appears on the old-password field.
        click(activity, R.id.btn_changePassword);
        assertEquals(activity.getString(R.string.enter_old_pass), error(activity, R.id.tiedt_editChangePass_old));
        type(activity, R.id.tiedt_editChangePass_old, "wrong-one");
        type(activity, R.id.tiedt_editChangePass_new, "better2");
        // The confirmation does not match, so the screen stops before any request, even though the
        // old password is also wrong.
        type(activity, R.id.tiedt_editChangePass_confirm, "better3");
        click(activity, R.id.btn_changePassword);
        assertEquals(activity.getString(R.string.passwordNotMatch), error(activity, R.id.tiedt_editChangePass_confirm));

        type(activity, R.id.tiedt_editChangePass_confirm, "better2");
        click(activity, R.id.btn_changePassword);
        // Only the server can tell that the old password is wrong, so this case ends with a
        // snackbar and the screen stays open.
        waitForSnackbar(activity, CommonUtil.getApiMsg(activity, Msg.WRONG_OLD_PASSWORD.code()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertFalse(activity.isFinishing());
    }

    // ---- helpers ----

    /** Registers an email driver in Santa Cruz and logs in as the app does; returns the driver's id. */
    private int emailDriver(String email, String contact) throws Exception {
        registerDriver(email, "Ana Maria Lopez", contact, "device-1", 2);
        LoginPojo login = RetrofitClient.getApiInterface().callLoginApi("email", "device-1", email, PASSWORD, null, null,
                1, "en", "0", "Bs").execute().body();
        store(login);
        return login.getDriverId();
    }

    /** The prefs the login stores (CommonUtil.setDataInPref). */
    private static void store(LoginPojo login) {
        // Any login answer other than status 1 fails the test here, before anything is stored.
        assertEquals(1, login.getStatus());
        MyApp.prefUtill.setDriverId(login.getDriverId());
        MyApp.prefUtill.setAccessToken(login.getAccessToken());
        MyApp.prefUtill.setDriverServiceId(login.getDriverServiceId());
        MyApp.prefUtill.setName(login.getName());
        MyApp.prefUtill.setEmail(login.getEmail());
        MyApp.prefUtill.setLoginType(login.getLoginType());
        MyApp.prefUtill.setProfileImg(login.getProfileImage());
        MyApp.prefUtill.setGender(login.getGender());
        MyApp.prefUtill.setContactNum(login.getContactNumber());
        MyApp.prefUtill.setCityId(login.getCityId());
        MyApp.prefUtill.setCityName(login.getCityName());
    }

    /** Puts the value in a field of a valid profile, saves, and expects the field's message and no request. */
    private void assertFieldError(ProfileActivity activity, int id, String value, int message) {
        // Start from a valid profile for eva, then overwrite just the field under test.
        type(activity, R.id.edt_main_editProfile_firstName, "Eva");
        type(activity, R.id.edt_main_editProfile_lastName, "Paz");
        type(activity, R.id.edt_main_editProfile_email, "eva@example.com");
        type(activity, R.id.edt_main_editProfile_contactNo, "+59170000004");
        type(activity, id, value);
        click(activity, R.id.btn_main_editProfile);
        assertEquals(activity.getString(message), error(activity, id));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progressbar_full).getVisibility());
    }
}
