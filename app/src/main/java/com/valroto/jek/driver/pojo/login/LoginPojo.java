/*
 * Holds one driver login response as Gson parses it. Gson fills each private field from the JSON
 * key in its SerializedName annotation, and ints default to 0 and Strings to null when a key is
 * absent. The setters and getters only copy values in and out, with no checks and no links between
 * fields. toString builds a one-line dump from the getters. Because the class is Serializable, a
 * whole instance can be written out with Java serialization and read back. No call order is
 * required.
 */
package com.valroto.jek.driver.pojo.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson sets these private fields by reflection rather than through the setters, so logic added to
 * a setter would not run during parsing. With no declared serialVersionUID, Java derives one from
 * the class shape. Adding, removing or retyping a field therefore changes it, and reading an
 * instance serialized before the change fails with InvalidClassException.
 */
public class LoginPojo implements Serializable {
    /**
     * Renaming the Java field is harmless, but changing the annotation key stops that value from
     * being read. For int fields Gson also accepts a quoted number, so "5" parses as 5. A value
     * such as 1.5 or "abc" makes the whole parse fail with JsonSyntaxException, not just this
     * field.
     */
    @SerializedName("message_code")
    private int messageCode;

    /**
     * For int fields, a missing key or a JSON null leaves the value at 0, so 0 cannot tell
     * "absent" apart from a real zero sent by the server.
     */
    @SerializedName("driver_verified")
    private int driverVerified;

    /**
     * A JSON number outside the int range cannot be stored here and fails the parse instead of
     * wrapping around.
     */
    @SerializedName("driver_id")
    private int driverId;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    /**
     * String fields stay null when their key is missing, so callers must null-check them before
     * use.
     */
    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @SerializedName("gender")
    private int gender;

    /**
     * For String fields Gson turns a bare JSON number or boolean into its text, so a server value
     * of 2 arrives as "2" and any comparison must use the string form.
     */
    @SerializedName("login_type")
    private String loginType;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a String, so a leading plus sign or leading zeros survive exactly as the server sent
     * them.
     */
    @SerializedName("contact_number")
    private String contactNumber;

    /**
     * The token is stored exactly as received; nothing in this class trims or checks it.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * This field, service_status and status come from three separate keys. The class neither
     * derives one from another nor checks that they agree.
     */
    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("email")
    private String email;

    @SerializedName("status")
    private int status;

    @SerializedName("select_language")
    private String selectLanguage;

    @SerializedName("select_country_code")
    private String selectCountryCode;

    @SerializedName("select_currency")
    private String selectCurrency;

    /**
     * select_city and city_id come from separate keys and are filled independently, so one being
     * set says nothing about the other.
     */
    @SerializedName("select_city")
    private int selectCity;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city_name")
    private String cityName;

    /**
     * Each setter assigns its argument directly without validation, so null, empty or zero values
     * are accepted and overwrite whatever Gson parsed earlier.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDriverCurrentStatus(int driverCurrentStatus) {
        this.driverCurrentStatus = driverCurrentStatus;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverService(String driverService) {
        this.driverService = driverService;
    }

    public void setDriverServiceId(int driverServiceId) {
        this.driverServiceId = driverServiceId;
    }

    public void setDriverVerified(int driverVerified) {
        this.driverVerified = driverVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setSelectCity(int selectCity) {
        this.selectCity = selectCity;
    }

    public void setSelectCountryCode(String selectCountryCode) {
        this.selectCountryCode = selectCountryCode;
    }

    public void setSelectCurrency(String selectCurrency) {
        this.selectCurrency = selectCurrency;
    }

    public void setSelectLanguage(String selectLanguage) {
        this.selectLanguage = selectLanguage;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVehicleTypeIcon(String vehicleTypeIcon) {
        this.vehicleTypeIcon = vehicleTypeIcon;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    /**
     * The last label is written "CityName" with a capital C, unlike the other labels, so a text
     * search for "cityName=" in this output will not find it.
     */
    @Override
    public String toString() {
        // Built through the getters, so a subclass that overrides a getter changes this output.
        // The text includes the access token, contact number and email in full, and null Strings
        // print as "null".
        return "LoginPojo(" +
                "messageCode=" + getMessageCode() +
                ", driverVerified=" + getDriverVerified() +
                ", driverId=" + getDriverId() +
                ", serviceCategoryId=" + getServiceCategoryId() +
                ", vehicleTypeName=" + getVehicleTypeName() +
                ", gender=" + getGender() +
                ", loginType=" + getLoginType() +
                ", message=" + getMessage() +
                ", contactNumber=" + getContactNumber() +
                ", accessToken=" + getAccessToken() +
                ", profileImage=" + getProfileImage() +
                ", driverCurrentStatus=" + getDriverCurrentStatus() +
                ", driverService=" + getDriverService() +
                ", vehicleTypeIcon=" + getVehicleTypeIcon() +
                ", serviceStatus=" + getServiceStatus() +
                ", name=" + getName() +
                ", driverServiceId=" + getDriverServiceId() +
                ", email=" + getEmail() +
                ", status=" + getStatus() +
                ", selectLanguage=" + getSelectLanguage() +
                ", selectCountryCode=" + getSelectCountryCode() +
                ", selectCurrency=" + getSelectCurrency() +
                ", selectCity=" + getSelectCity() +
                ", cityId=" + getCityId() +
                ", CityName=" + getCityName() +
                ")";
    }

    /**
     * Each getter returns the field as it currently stands, whether it was last written by Gson or
     * by a setter. Reading before parsing gives 0 or null.
     */
    public int getMessageCode() {
        return messageCode;
    }

    public int getDriverVerified() {
        return driverVerified;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public int getGender() {
        return gender;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMessage() {
        return message;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the same String reference that was stored. Whichever of parsing or setAccessToken
     * ran last decides which token a caller sees.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getDriverCurrentStatus() {
        return driverCurrentStatus;
    }

    public String getDriverService() {
        return driverService;
    }

    public String getVehicleTypeIcon() {
        return vehicleTypeIcon;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getName() {
        return name;
    }

    public int getDriverServiceId() {
        return driverServiceId;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public String getSelectLanguage() {
        return selectLanguage;
    }

    public String getSelectCountryCode() {
        return selectCountryCode;
    }

    public String getSelectCurrency() {
        return selectCurrency;
    }

    public int getSelectCity() {
        return selectCity;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Returns null whenever city_name was absent, even if select_city or city_id carry nonzero
     * values, because nothing fills this field from them.
     */
    public String getCityName() {
        return cityName;
    }
}
