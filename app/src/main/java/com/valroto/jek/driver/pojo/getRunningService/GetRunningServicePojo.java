/*
 * Holds a reply that names a running ride: the ride's id, its service category id and its ride
 * status, next to the reply's own status, message and message_code. Gson fills the fields from the
 * named JSON keys, and the getters and setters only read and write them.
 */
package com.valroto.jek.driver.pojo.getRunningService;

import com.google.gson.annotations.SerializedName;

public class GetRunningServicePojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("ride_id")
    private int rideId;

    @SerializedName("message")
    private String message;

    /**
     * status describes the reply as a whole, while rideStatus below is a separate field for the
     * ride itself; the two are stored and read independently.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("ride_service_cat_id")
    private int rideServiceCatId;

    @SerializedName("ride_status")
    private int rideStatus;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public int getRideId() {
        return rideId;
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

    public int getRideServiceCatId() {
        return rideServiceCatId;
    }

    public void setRideServiceCatId(int rideServiceCatId) {
        this.rideServiceCatId = rideServiceCatId;
    }

    /**
     * Labels the values with their JSON key names and wraps each value in single quotes.
     */
    @Override
    public String toString() {
        return
                "GetRunningServicePojo{" +
                        "ride_id = '" + rideId + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        ",ride_service_cat_id '" + rideServiceCatId + '\'' +
                        ",ride_status = '" + rideStatus + '\'' +
                        "}";
    }
}
