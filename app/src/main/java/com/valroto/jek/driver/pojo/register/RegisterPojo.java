/*
 * Carries one server reply that mixes a message code and text with driver, vehicle, service,
 * language and city details, filled by Gson from the JSON keys named in each field's annotation.
 * Gson writes the fields directly by reflection, so the setters matter only when app code builds
 * or edits an instance itself. The getters are how callers read the result, and toString goes
 * through them as well. No field is checked, derived or tied to another, so an instance holds
 * exactly what was received, with ints at 0 and strings at null for any key the JSON lacks.
 */
package com.valroto.jek.driver.pojo.register;

import com.google.gson.annotations.SerializedName;

public class RegisterPojo {

    /**
     * Read together with message below; this class gives no meaning to any code value, so whatever
     * a number stands for is decided by the caller.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("driver_service")
    private String driverService;

    @SerializedName("driver_verified")
    private int driverVerified;

    @SerializedName("vehicle_type_icon")
    private String vehicleTypeIcon;

    @SerializedName("vehicle_type_name")
    private String vehicleTypeName;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    /**
     * Held as a plain string like the other fields and included by toString together with
     * everything else.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("driver_id")
    private int driverId;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * Like every int field here, a JSON value that is not a number makes Gson throw while parsing,
     * though a numeric string such as "1" is accepted.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("driver_service_id")
    private int driverServiceId;

    @SerializedName("message")
    private String message;

    @SerializedName("email")
    private String email;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("status")
    private int status;

    /**
     * The three select_ string fields are independent; setting one never changes the others.
     */
    @SerializedName("select_language")
    private String selectLanguage;

    @SerializedName("select_country_code")
    private String selectCountryCode;

    @SerializedName("select_currency")
    private String selectCurrency;

    /**
     * Unlike the other select_ fields this one is an int, and it is stored apart from city_id, so
     * the two can hold different numbers.
     */
    @SerializedName("select_city")
    private int selectCity;

    @SerializedName("city_id")
    private int cityId;

    /**
     * Kept as received; nothing looks it up from city_id or select_city.
     */
    @SerializedName("city_name")
    private String cityName;

    /**
     * Each setter is a bare assignment with no checks; because Gson does not call setters when
     * parsing, logic added here would not run for server data.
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

    @Override
    public String toString() {
        // Lists all 25 fields in the order they are declared, using the field names rather than
        // the JSON keys as labels, and reads each value through its getter, so a getter that
        // changed its result would change this text too.
        return "RegisterPojo(" +
                "messageCode=" + getMessageCode() +
                ", driverCurrentStatus=" + getDriverCurrentStatus() +
                ", driverService=" + getDriverService() +
                ", driverVerified=" + getDriverVerified() +
                ", vehicleTypeIcon=" + getVehicleTypeIcon() +
                ", vehicleTypeName=" + getVehicleTypeName() +
                ", serviceCategoryId=" + getServiceCategoryId() +
                ", accessToken=" + getAccessToken() +
                ", driverId=" + getDriverId() +
                ", profileImage=" + getProfileImage() +
                ", gender=" + getGender() +
                ", loginType=" + getLoginType() +
                ", serviceStatus=" + getServiceStatus() +
                ", name=" + getName() +
                ", driverServiceId=" + getDriverServiceId() +
                ", message=" + getMessage() +
                ", email=" + getEmail() +
                ", contactNumber=" + getContactNumber() +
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
     * Getters return the stored field unchanged; a key missing from the reply shows up here as 0
     * or null, never as an error.
     */
    public int getMessageCode() {
        return messageCode;
    }

    public int getDriverCurrentStatus() {
        return driverCurrentStatus;
    }

    public String getDriverService() {
        return driverService;
    }

    public int getDriverVerified() {
        return driverVerified;
    }

    public String getVehicleTypeIcon() {
        return vehicleTypeIcon;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    /**
     * Returns null when the reply had no access_token key, since nothing here supplies a default.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getGender() {
        return gender;
    }

    public String getLoginType() {
        return loginType;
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

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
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

    /**
     * Reads select_city, which is kept apart from city_id returned by getCityId.
     */
    public int getSelectCity() {
        return selectCity;
    }

    /**
     * Returns 0 when city_id was absent, which callers cannot tell apart from a city_id of 0.
     */
    public int getCityId() {
        return cityId;
    }

    /**
     * Returns null when city_name was absent; no fallback to another field is attempted.
     */
    public String getCityName() {
        return cityName;
    }
}
