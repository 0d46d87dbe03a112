/*
 * Holds the server reply to a ride status change: the ride and service category it concerns, the
 * ride and driver status codes, the completed and cancelled status values, and a message with its
 * code. Gson fills every field from its JSON key, the getters and setters only read and write
 * them, and no rule links one field to another.
 */
package com.valroto.jek.driver.pojo.updateRideStatus;

import com.google.gson.annotations.SerializedName;

public class UpdateRideStatusPojo {

    @SerializedName("service_category_id")
    private int serviceCategoryId;

    /**
     * ride_id and service_category_id are 0 when missing from the reply, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("ride_id")
    private int rideId;

    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("ride_status")
    private int rideStatus;

    /**
     * ride_completed_status and ride_cancelled_status are independent ints, so nothing here stops
     * both from being set at once, and each is 0 when its key is absent.
     */
    @SerializedName("ride_completed_status")
    private int rideCompletedStatus;


    @SerializedName("ride_cancelled_status")
    private int rideCancelledStatus;

    @SerializedName("message_code")
    private int messageCode;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getRideCompletedStatus() {
        return rideCompletedStatus;
    }

    public void setRideCompletedStatus(int rideCompletedStatus) {
        this.rideCompletedStatus = rideCompletedStatus;
    }

    public int getRideCancelledStatus() {
        return rideCancelledStatus;
    }

    public void setRideCancelledStatus(int rideCancelledStatus) {
        this.rideCancelledStatus = rideCancelledStatus;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public int getRideId() {
        return rideId;
    }

    public void setDriverCurrentStatus(int driverCurrentStatus) {
        this.driverCurrentStatus = driverCurrentStatus;
    }

    public int getDriverCurrentStatus() {
        return driverCurrentStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setRideStatus(int rideStatus) {
        this.rideStatus = rideStatus;
    }

    public int getRideStatus() {
        return rideStatus;
    }

    /**
     * Lists six fields but leaves out ride_completed_status, ride_cancelled_status and
     * message_code, so those three values never appear in output built from it.
     */
    @Override
    public String toString() {
        return
                "UpdateRideStatusPojo{" +
                        "service_category_id = '" + serviceCategoryId + '\'' +
                        ",ride_id = '" + rideId + '\'' +
                        ",driver_current_status = '" + driverCurrentStatus + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        ",ride_status = '" + rideStatus + '\'' +
                        "}";
    }
}
