/*
 * Holds the parsed reply for a finished delivery ride's invoice: the reply's status, message and
 * message_code, the ride's identity and amounts, two free-text location fields and a list of
 * AddressListItem entries. The class has no logic of its own. Gson fills the private fields by
 * reflection using the @SerializedName keys, the getters hand the values to callers, and the
 * setters let code build or adjust an instance by hand. Keys absent from the JSON leave ints and
 * doubles at 0 and Strings and the list at null.
 */
package com.valroto.jek.driver.pojo.deliveryRideInvoice;

import com.valroto.jek.driver.pojo.transportRideInvoice.AddressListItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryRideInvoicePojo {

    @SerializedName("message_code")
    private int messageCode;
    @SerializedName("flat_no")
    private String flatNo;
    @SerializedName("landmark")
    private String landmark;
    @SerializedName("driver_pay_settle_status")
    private int driverPaySettleStatus;
    /**
     * Amounts are doubles, so a JSON value such as 12.5 keeps its fraction. The getters return the
     * raw number with no rounding or currency applied.
     */
    @SerializedName("total_pay")
    private double totalPay;
    @SerializedName("ride_date")
    private String rideDate;
    @SerializedName("user_fcm_token")
    private String userFcmToken;
    @SerializedName("ride_no")
    private String rideNo;
    /**
     * rideId is a numeric key while rideNo above is kept as a String, so the two are separate
     * values and neither is derived from the other in this class.
     */
    @SerializedName("ride_id")
    private int rideId;
    @SerializedName("status")
    private int status;
    @SerializedName("delivery_cost")
    private double deliveryCost;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("message")
    private String message;
    @SerializedName("payment_type")
    private int paymentType;
    /**
     * The element type comes from the transportRideInvoice package. A null list (key missing) and
     * an empty list (sent as []) are different cases, so code that iterates getAddressList must
     * check for null first.
     */
    @SerializedName("address_list")
    private List<AddressListItem> addressList;

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAddressList.
     */
    public void setAddressList(List<AddressListItem> addressList) {
        this.addressList = addressList;
    }

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDriverPaySettleStatus(int driverPaySettleStatus) {
        this.driverPaySettleStatus = driverPaySettleStatus;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRideDate(String rideDate) {
        this.rideDate = rideDate;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public void setRideNo(String rideNo) {
        this.rideNo = rideNo;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Builds its text through the getters and includes every field. Null Strings and a null list
     * print as "null", and a non-null list prints through each item's own toString.
     */
    @Override
    public String toString() {
        return "DeliveryRideInvoicePojo(messageCode=" + getMessageCode() + ", rideId=" + getRideId() + ", totalPay=" + getTotalPay() + ", rideDate=" + getRideDate() + ", paymentType=" + getPaymentType() + ", deliveryCost=" + getDeliveryCost() + ", userId=" + getUserId() + ", userFcmToken=" + getUserFcmToken() + ", landmark=" + getLandmark() + ", flatNo=" + getFlatNo() + ", addressList=" + getAddressList() + ", rideNo=" + getRideNo() + ", message=" + getMessage() + ", status=" + getStatus() + ", driverPaySettleStatus=" + getDriverPaySettleStatus() + ")";
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getRideId() {
        return rideId;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public String getRideDate() {
        return rideDate;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserFcmToken() {
        return userFcmToken;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public List<AddressListItem> getAddressList() {
        return addressList;
    }

    public String getRideNo() {
        return rideNo;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returned as the raw int read from driver_pay_settle_status; this class attaches no meaning
     * to its values.
     */
    public int getDriverPaySettleStatus() {
        return driverPaySettleStatus;
    }
}
