/*
 * Models the invoice reply for a transport ride: fare parts, payment and status codes, rider
 * details, optional courier details and the list of stops. Gson builds it from JSON, creating the
 * nested CourierDetails object and a List of AddressListItem from address_list, while the setters
 * allow filling it by hand. No figure is derived here: every amount, total_pay included, is stored
 * as sent, and nothing checks that the parts add up.
 */
package com.valroto.jek.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the other classes here it has no toString, so logging an instance prints only the default
 * class name and hash.
 */
public class TransportRideInvoicePojo {

    @SerializedName("user_profile_image")
    private String userProfileImage;

    /**
     * Money and rate fields are double, so sums made from them carry binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004, and they need formatting to two places before display.
     */
    @SerializedName("cost_per_min")
    private double costPerMin;

    @SerializedName("time_fare_amount")
    private double timeFareAmount;

    /**
     * A missing user_id or ride_id reads as 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("ride_id")
    private int rideId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("driver_pay_settle_status")
    private int driverPaySettleStatus;

    /**
     * status, message_code, ride_status, driver_pay_settle_status and payment_type are plain int
     * codes stored as received; this class defines no constants for them, and each reads as 0 when
     * absent.
     */
    @SerializedName("ride_status")
    private int rideStatus;

    @SerializedName("user_rating")
    private int userRating;

    @SerializedName("user_fcm_token")
    private String userFcmToken;

    @SerializedName("payment_type")
    private int paymentType;

    @SerializedName("ride_fare")
    private double rideFare;

    /**
     * discount is int while the other amounts are double, so a fractional discount such as 12.5 in
     * the JSON makes Gson fail on the whole reply rather than truncating.
     */
    @SerializedName("discount")
    private int discount;

    @SerializedName("sub_total")
    private double subTotal;

    @SerializedName("min_adjustment_amount")
    private double minAdjustmentAmount;

    @SerializedName("cost_per_km")
    private double costPerKm;

    @SerializedName("promocode_name")
    private String promocodeName;

    @SerializedName("ride_date")
    private String rideDate;

    /**
     * tip is held on its own and is not folded into any other field by this class.
     */
    @SerializedName("tip")
    private double tip;

    @SerializedName("ride_no")
    private String rideNo;

    @SerializedName("status")
    private int status;

    /**
     * Null when the reply has no courier_details key or sends it as null, so check it before
     * reading the parcel fields.
     */
    @SerializedName("courier_details")
    private CourierDetails courierDetails;

    /**
     * cancel_by is a String, unlike the int status codes, and like cancel_reason it stays null
     * when its key is absent.
     */
    @SerializedName("cancel_by")
    private String cancelBy;

    @SerializedName("eta_time")
    private String etaTime;

    @SerializedName("base_fare")
    private double baseFare;

    /**
     * Distance and ETA arrive as strings and are kept unparsed, so any unit text in them stays as
     * sent.
     */
    @SerializedName("total_distance")
    private String totalDistance;

    @SerializedName("tax")
    private double tax;

    @SerializedName("cancel_reason")
    private String cancelReason;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("total_pay")
    private double totalPay;

    /**
     * Null, not empty, when address_list is missing; when it is present, Gson creates the list and
     * its AddressListItem elements in JSON order.
     */
    @SerializedName("address_list")
    private List<AddressListItem> addressList;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getAddressList.
     */
    public void setAddressList(List<AddressListItem> addressList) {
        this.addressList = addressList;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public void setCancelBy(String cancelBy) {
        this.cancelBy = cancelBy;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCostPerKm(double costPerKm) {
        this.costPerKm = costPerKm;
    }

    public void setCostPerMin(double costPerMin) {
        this.costPerMin = costPerMin;
    }

    public void setCourierDetails(CourierDetails courierDetails) {
        this.courierDetails = courierDetails;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDriverPaySettleStatus(int driverPaySettleStatus) {
        this.driverPaySettleStatus = driverPaySettleStatus;
    }

    public void setEtaTime(String etaTime) {
        this.etaTime = etaTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setMinAdjustmentAmount(double minAdjustmentAmount) {
        this.minAdjustmentAmount = minAdjustmentAmount;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPromocodeName(String promocodeName) {
        this.promocodeName = promocodeName;
    }

    public void setRideDate(String rideDate) {
        this.rideDate = rideDate;
    }

    public void setRideFare(double rideFare) {
        this.rideFare = rideFare;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public void setRideNo(String rideNo) {
        this.rideNo = rideNo;
    }

    public void setRideStatus(int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTimeFareAmount(double timeFareAmount) {
        this.timeFareAmount = timeFareAmount;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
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

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public double getCostPerMin() {
        return costPerMin;
    }

    public double getTimeFareAmount() {
        return timeFareAmount;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getRideId() {
        return rideId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserFcmToken() {
        return userFcmToken;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public int getDiscount() {
        return discount;
    }

    public double getRideFare() {
        return rideFare;
    }

    public double getCostPerKm() {
        return costPerKm;
    }

    public double getMinAdjustmentAmount() {
        return minAdjustmentAmount;
    }

    public String getPromocodeName() {
        return promocodeName;
    }

    public double getTax() {
        return tax;
    }

    public String getRideNo() {
        return rideNo;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public double getTip() {
        return tip;
    }

    public String getRideDate() {
        return rideDate;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public String getEtaTime() {
        return etaTime;
    }

    public String getCancelBy() {
        return cancelBy;
    }

    public CourierDetails getCourierDetails() {
        return courierDetails;
    }

    public int getStatus() {
        return status;
    }

    public int getRideStatus() {
        return rideStatus;
    }

    public int getUserRating() {
        return userRating;
    }

    public int getDriverPaySettleStatus() {
        return driverPaySettleStatus;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this invoice's stops.
     */
    public List<AddressListItem> getAddressList() {
        return addressList;
    }
}
