/*
 * Stores and reads the driver app's session and settings values in one private SharedPreferences
 * file, with a typed setter and getter pair per key. The constructor opens the file and one editor
 * that every setter reuses; each setter writes one value and commits it at once, and each getter
 * returns the stored value or a fixed default when the key is absent. Login state comes from the
 * stored driver id, and clearPref wipes the whole file except the Firebase device token, so reads
 * after it return defaults.
 */
package com.valroto.jek.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtill {

    private static final String TAG = "Pref";
    /**
     * Backing store for every getter; all reads go through this one instance.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor made in the constructor and shared by every setter and by clearPref; each use
     * ends in commit(), which writes to disk synchronously on the calling thread.
     */
    private SharedPreferences.Editor editor;

    /**
     * The string values below are the keys on disk: changing one leaves data saved under the old
     * key unread. Each key must also keep one value type, since reading an int key with getString,
     * or the reverse, throws ClassCastException.
     */
    private static final String KEY_GENDER = "gender";
    private static final String KEY_DRIVER_ID = "driverId";
    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_CITY_NAME = "CityName";
    private static final String KEY_DRIVER_SERVICE_ID = "driverServiceId";
    private static final String KEY_CONTACT_NUMBER = "contactNumber";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PROFILE_IMAGE = "profileImage";
    private static final String KEY_NAME = "name";
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_SERVICE_STATUS = "serviceStatus";
    private static final String KEY_DEMO_DIALOG_OPEN = "demoDialogOpen";

    private static final String KEY_DRIVER_SERVICE = "keyDriverService";
    private static final String KEY_VEHICLE_TYPE_NAME = "keyVehicleTypeName";
    private static final String KEY_VEHICLE_TYPE_ICON = "keyVehicleTypeIcon";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_RIDER_RIDE_STATUS = "rideStatus";
    private static final String KEY_CHAT_VISIBILITY = "keyChatVisibility";


    private static final String KEY_SELECTED_CITY = "keySelectedCity";
    private static final String KEY_SELECTED_CURRENCY = "keySelectedCurrency";
    private static final String KEY_RUNNING_RIDE_SERVICE_CATE_ID = "keyRunningRideServiceCateId";
    private static final String KEY_FIREBASE_DEVICE_TOKEN = "firebaseDeviceToken";
    private static final String KEY_REFERRAL_CODE = "referralCode";
    private static final String KEY_SELECTED_SERVICE_CATE_ID = "selectedServiceCateId";
    private static final String KEY_SELECTED_SERVICE_CATE_NAME = "selectedServiceCateName";
    private static final String KEY_CITY_LIST = "keyCityList";



    private static final String KEY_DRIVER_CURRENT_STATUS = "keyDriverCurrentStatus";

    public SharedPrefUtill(Context context) {
        // The file name is the package name plus "_pref" (package "a.b" gives file "a.b_pref"), so
        // every instance in the same app shares one file; MODE_PRIVATE limits it to this app.
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setDriverId(int driverId) {
        // commit() blocks until the value is written, so a read right after returns the new id.
        editor.putInt(KEY_DRIVER_ID, driverId).commit();
    }

    public int getDriverId() {
        // 0 doubles as "no driver stored", which isDriverLogin relies on.
        return sharedPreferences.getInt(KEY_DRIVER_ID, 0);
    }

    public boolean isDriverLogin() {
        // Logged in means any non-zero stored id; the default 0 after a fresh install or after
        // clearPref reads as logged out, and so would a stored id of 0.
        return ((getDriverId() != 0));
    }

    public void setDemoDialogOpen(boolean value){
        editor.putBoolean(KEY_DEMO_DIALOG_OPEN, value).commit();
    }

    public boolean getIsDemoDialogOpen(){
        // Reads false until setDemoDialogOpen has been called.
        return sharedPreferences.getBoolean(KEY_DEMO_DIALOG_OPEN, false);
    }

    public void setDriverServiceId(int driverServiceId) {
        editor.putInt(KEY_DRIVER_SERVICE_ID, driverServiceId).commit();
    }

    public int getDriverServiceId() {
        return sharedPreferences.getInt(KEY_DRIVER_SERVICE_ID, 0);
    }

    public void setServiceStatus(int serviceStatus) {
        editor.putInt(KEY_SERVICE_STATUS, serviceStatus).commit();
    }

    public int getServiceStatus() {
        return sharedPreferences.getInt(KEY_SERVICE_STATUS, 0);
    }

    public void setName(String userName) {
        editor.putString(KEY_NAME, userName).commit();
    }

    public String getName() {
        return sharedPreferences.getString(KEY_NAME, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(KEY_ACCESS_TOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setSelectedCity(int value) {
        editor.putInt(KEY_SELECTED_CITY, value).commit();
    }

    /**
     * Boxed to Integer, but never null here: getInt returns a primitive, and an absent key gives
     * 0.
     */
    public Integer getSelectedCity() {
        return sharedPreferences.getInt(KEY_SELECTED_CITY, 0);
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email).commit();
    }

    public String getEmail() {
        return sharedPreferences.getString(KEY_EMAIL, "");
    }

    public void setLoginType(String type) {
        editor.putString(KEY_LOGIN_TYPE, type).commit();
    }

    public String getLoginType() {
        return sharedPreferences.getString(KEY_LOGIN_TYPE, "");
    }

    public void setProfileImg(String profileImg) {
        editor.putString(KEY_PROFILE_IMAGE, profileImg).commit();
    }

    public String getProfileImg() {
        return sharedPreferences.getString(KEY_PROFILE_IMAGE, "");
    }

    public void setGender(int gender) {
        editor.putInt(KEY_GENDER, gender).commit();
    }

    public int getGender() {
        return sharedPreferences.getInt(KEY_GENDER, 0);
    }

    public void setContactNum(String num) {
        editor.putString(KEY_CONTACT_NUMBER, num).commit();
    }

    public String getContactNum() {
        return sharedPreferences.getString(KEY_CONTACT_NUMBER, "");
    }

    public void setDriverCurrentStatus(int status) {
        editor.putInt(KEY_DRIVER_CURRENT_STATUS, status).commit();
    }

    public int getDriverCurrentStatus() {
        return sharedPreferences.getInt(KEY_DRIVER_CURRENT_STATUS, 0);
    }

    public void setDriverService(String service) {
        editor.putString(KEY_DRIVER_SERVICE, service).commit();
    }

    public String getDriverService() {
        return sharedPreferences.getString(KEY_DRIVER_SERVICE, "");
    }

    public void setVehicleTypeIcon(String vehicleTypeIcon) {
        editor.putString(KEY_VEHICLE_TYPE_NAME, vehicleTypeIcon).commit();
    }

    public String getVehicleTypeIcon() {
        return sharedPreferences.getString(KEY_VEHICLE_TYPE_NAME, "");
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        editor.putString(KEY_VEHICLE_TYPE_ICON, vehicleTypeName).commit();
    }

    public String getVehicleTypeName() {
        return sharedPreferences.getString(KEY_VEHICLE_TYPE_ICON, "");
    }

    public void setRunningRideServiceCateId(int serviceCateId) {
        editor.putInt(KEY_RUNNING_RIDE_SERVICE_CATE_ID, serviceCateId).commit();
    }
    public int getRunningRideServiceCateId() {
        return sharedPreferences.getInt(KEY_RUNNING_RIDE_SERVICE_CATE_ID, 0);
    }

    public void setSelectedCurrency(String currency) {
        editor.putString(KEY_SELECTED_CURRENCY, currency).commit();
    }
    public String getSelectedCurrency() {
        // Unlike most string getters here, which fall back to "", an absent currency reads as
        // "Bs"; the login request in LoginApiUtil sends this value.
        return sharedPreferences.getString(KEY_SELECTED_CURRENCY, "Bs");
    }

    public String getLanguageCode() {
        // Falls back to "en" when no language was saved; this value is also sent with each login
        // request.
        return sharedPreferences.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguageCode(String lang_code) {
        editor.putString(KEY_LANGUAGE, lang_code).commit();
    }


      /* Get Country Code */
    public String getCountryCode() {
        // Defaults to the string "0", not to "", the same value LoginApiUtil starts with for its
        // country code.
        return sharedPreferences.getString(KEY_COUNTRY_CODE, "0");
    }

    /* Set Country Code */
    public void setCountryCode(String countryCode) {
        editor.putString(KEY_COUNTRY_CODE, countryCode).commit();
    }

    public void setFirebaseDeviceToken(String token) {
        // This is the one value clearPref keeps across a clear.
        editor.putString(KEY_FIREBASE_DEVICE_TOKEN, token).commit();
    }

    public String getFirebaseDeviceToken() {
        return sharedPreferences.getString(KEY_FIREBASE_DEVICE_TOKEN, "");
    }

    public void setFirstName(String firstName) {
        editor.putString(KEY_FIRST_NAME, firstName).commit();
    }

    public void setCityList(String value) {
        // The list is kept as one opaque string; the caller chooses its format and parses it back.
        editor.putString(KEY_CITY_LIST, value).commit();
    }

    public String getCityList() {
        return sharedPreferences.getString(KEY_CITY_LIST, "");
    }

    public void setChatVisibility(boolean value) {
        editor.putBoolean(KEY_CHAT_VISIBILITY, value).commit();
    }

    public boolean getChatVisibility() {
        return sharedPreferences.getBoolean(KEY_CHAT_VISIBILITY, false);
    }

    public String getFirstName() {
        return sharedPreferences.getString(KEY_FIRST_NAME, "");
    }

    public void setLastName(String lastName) {
        editor.putString(KEY_LAST_NAME, lastName).commit();
    }

    public String getLastName() {
        return sharedPreferences.getString(KEY_LAST_NAME, "");
    }

    public void setReferralCode(String referralCode) {
        editor.putString(KEY_REFERRAL_CODE, referralCode).commit();
    }

    public String getReferralCode() {
        return sharedPreferences.getString(KEY_REFERRAL_CODE, "");
    }

    public void setSelectedServiceCateId(int selectedServiceCateId) {
        editor.putInt(KEY_SELECTED_SERVICE_CATE_ID, selectedServiceCateId).commit();
    }

    public int getSelectedServiceCateId() {
        return sharedPreferences.getInt(KEY_SELECTED_SERVICE_CATE_ID, 0);
    }

    public void setSelectedServiceCateName(String selectedServiceCateName) {
        editor.putString(KEY_SELECTED_SERVICE_CATE_NAME, selectedServiceCateName).commit();
    }

    public String getSelectedServiceCateName() {
        return sharedPreferences.getString(KEY_SELECTED_SERVICE_CATE_NAME, "");
    }

    public void clearPref() {
        // Read the token before clearing, since clear() drops every key including it.
        String firebaseDeviceToken = getFirebaseDeviceToken();
        // Removes every key in the file, so, for example, getDriverId then returns 0 and
        // isDriverLogin returns false.
        editor.clear().commit();
        // Write the saved token back in a second commit; if none was stored, this writes "" under
        // its key, and getFirebaseDeviceToken returns "" either way.
        setFirebaseDeviceToken(firebaseDeviceToken);
    }

    public String getRiderRideStatus() {
        return sharedPreferences.getString(KEY_RIDER_RIDE_STATUS, "");
    }

    public void setRiderRideStatus(String rideStatus) {
        editor.putString(KEY_RIDER_RIDE_STATUS, rideStatus).commit();
    }

    public void setCityId(int value) {
        // Stored under its own key, apart from the value set by setSelectedCity; the two are read
        // independently.
        editor.putInt(KEY_CITY_ID, value).commit();
    }

    public int getCityId() {
        return sharedPreferences.getInt(KEY_CITY_ID, 0);
    }

    public void setCityName(String value) {
        editor.putString(KEY_CITY_NAME, value).commit();
    }

    public String getCityName() {
        return sharedPreferences.getString(KEY_CITY_NAME, "");
    }

}
