/*
 * Carries profile data (name, email, contact number, gender, city, image) along with a status,
 * message code and message, mapped to JSON keys by Gson; it holds no logic beyond getters, setters
 * and toString.
 */
package com.valroto.jek.driver.pojo.editProfile;

import com.google.gson.annotations.SerializedName;

/**
 * With no declared constructor, the implicit no-argument one lets Gson create instances and fill
 * fields reflectively.
 */
public class EditProfilePojo {

    /**
     * Gson matches JSON keys to the annotated strings, not the Java field names, so a field can be
     * renamed but changing its string breaks the mapping.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * When a key is absent, int fields such as gender, status and cityId stay 0, which looks the
     * same as a sent 0; String fields stay null.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("message")
    private String message;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("status")
    private int status;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city_name")
    private String cityName;

    @Override
    public String toString() {
        // Reads every value through the getters, so a null String field prints as the word null
        // instead of throwing.
        return "EditProfilePojo(messageCode=" + getMessageCode() + ", profileImage=" + getProfileImage() + ", gender=" + getGender() + ", message=" + getMessage() + ", firstName=" + getFirstName() + ", email=" + getEmail() + ", contactNumber=" + getContactNumber() + ", status=" + getStatus() + ", cityId=" + getCityId() + ", CityName=" + getCityName() + ")";
    }

    /**
     * Setters store values as given, without range or null checks.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getGender() {
        return gender;
    }

    public String getMessage() {
        return message;
    }

    public String getFirstName() {
        return firstName;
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

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
