/*
 * Gson fills the four fields by reflection from their JSON keys; the getters and setters give
 * plain access, and nothing is validated or derived.
 */
package com.valroto.jek.driver.pojo.updateCurrentLocation;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the update-current-status reply (driver online or offline). Absent int keys read
 * as 0, so a status of 0 cannot be told apart from a missing one.
 */
public class UpdtaeCurrentLocationPojo {

    @SerializedName("message_code")
    private int messageCode;

    /**
     * Kept as received; the class attaches no meaning to its values.
     */
    @SerializedName("driver_current_status")
    private int driverCurrentStatus;

    /**
     * Null when the key is absent, unlike the int fields, which fall back to 0.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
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

    /**
     * Lists driver_current_status, message and status but not message_code, so a logged instance
     * does not show that code.
     */
    @Override
    public String toString() {
        return
                "UpdtaeCurrentLocationPojo{" +
                        "driver_current_status = '" + driverCurrentStatus + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
