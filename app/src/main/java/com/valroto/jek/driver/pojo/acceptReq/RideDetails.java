/*
 * Gson-mapped ride record nested in AcceptReqPojo. It combines booking and ride ids, customer
 * details, payment and status codes, pickup time, location hints, store details and a list of
 * AddressList entries. Fields are filled from the JSON keys named in @SerializedName and read back
 * through plain getters, while setters allow building or altering an instance by hand. Codes are
 * kept as ints and times as strings, so no parsing or validation happens here. The class
 * implements Serializable, as does AddressList, so an instance with its address list can go
 * through Java serialization.
 */
package com.valroto.jek.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RideDetails implements Serializable {

    /**
     * This value, ride_status and payment_type are plain ints. A key missing from the JSON leaves
     * 0, which cannot be told apart from a real 0.
     */
    @SerializedName("way_point_status")
    private int wayPointStatus;

    /**
     * The list is null when the key is absent, while an empty JSON array gives an empty list.
     * Callers must handle both before indexing.
     */
    @SerializedName("address_list")
    private List<AddressList> addressList;

    @SerializedName("ride_status")
    private int rideStatus;

    /**
     * The Java name differs from its JSON key contact_number. Changing the key in the annotation,
     * not renaming the field, is what changes parsing.
     */
    @SerializedName("contact_number")
    private String customerContactNumber;

    @SerializedName("user_profile_image")
    private String userProfileImage;

    /**
     * user_id and ride_id are ints, so Gson rejects a non-integer value for them.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    @SerializedName("flat_no")
    private String flatNo;

    /**
     * Held as a double, so amounts are subject to binary floating-point rounding; for example, 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("total_amount")
    private double totalAmount;

    @SerializedName("user_fcm_token")
    private String userFcmToken;

    @SerializedName("booking_no")
    private String bookingNo;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("ride_id")
    private int rideId;

    /**
     * Kept as the raw string from the response, so any date handling is left to callers.
     */
    @SerializedName("pickup_datetime")
    private String pickupDatetime;

    @SerializedName("landmark")
    private String landmark;

    /**
     * Store fields are plain strings and stay null when their keys are absent from the response.
     */
    @SerializedName("store_contact_number")
    private String storeContactNumber;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_banner")
    private String storeBanner;

    public void setAddressList(List<AddressList> addressList) {
        this.addressList = addressList;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public void setCustomerContactNumber(String customerContactNumber) {
        this.customerContactNumber = customerContactNumber;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPickupDatetime(String pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public void setRideStatus(int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setStoreBanner(String storeBanner) {
        this.storeBanner = storeBanner;
    }

    public void setStoreContactNumber(String storeContactNumber) {
        this.storeContactNumber = storeContactNumber;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserFcmToken(String userFcmToken) {
        this.userFcmToken = userFcmToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setWayPointStatus(int wayPointStatus) {
        this.wayPointStatus = wayPointStatus;
    }

    @Override
    public String toString() {
        // Reads every field through its getter and appends addressList via List.toString. That
        // calls AddressList.toString for each entry, giving a bracketed list, or "null" when the
        // list is absent.
        return "RideDetails(bookingNo=" + this.getBookingNo() + ", rideId=" + this.getRideId() + ", userId=" + this.getUserId() + ", userFcmToken=" + this.getUserFcmToken() + ", userName=" + this.getUserName() + ", customerContactNumber=" + this.getCustomerContactNumber() + ", serviceCategoryId=" + this.getServiceCategoryId() + ", paymentType=" + this.getPaymentType() + ", userProfileImage=" + this.getUserProfileImage() + ", totalAmount=" + this.getTotalAmount() + ", rideStatus=" + this.getRideStatus() + ", pickupDatetime=" + this.getPickupDatetime() + ", wayPointStatus=" + this.getWayPointStatus() + ", landmark=" + this.getLandmark() + ", flatNo=" + this.getFlatNo() + ", storeName=" + this.getStoreName() + ", storeContactNumber=" + this.getStoreContactNumber() + ", storeBanner=" + this.getStoreBanner() + ", addressList=" + this.getAddressList() + ")";
    }

    public String getBookingNo() {
        return this.bookingNo;
    }

    public int getRideId() {
        return this.rideId;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserFcmToken() {
        return this.userFcmToken;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getCustomerContactNumber() {
        return this.customerContactNumber;
    }

    public int getServiceCategoryId() {
        return this.serviceCategoryId;
    }

    public int getPaymentType() {
        return this.paymentType;
    }

    public String getUserProfileImage() {
        return this.userProfileImage;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public int getRideStatus() {
        return this.rideStatus;
    }

    public String getPickupDatetime() {
        return this.pickupDatetime;
    }

    public int getWayPointStatus() {
        return this.wayPointStatus;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public String getFlatNo() {
        return this.flatNo;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreContactNumber() {
        return this.storeContactNumber;
    }

    public String getStoreBanner() {
        return this.storeBanner;
    }

    public List<AddressList> getAddressList() {
        return this.addressList;
    }
}
