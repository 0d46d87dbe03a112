/*
 * Gson-mapped response envelope holding top-level codes and a message, plus nested RideDetails and
 * CourierDetails objects. Either nested object is null when its key is missing from the JSON. The
 * class and every nested type shown here implement Serializable, so the whole tree can be written
 * with Java serialization.
 */
package com.valroto.jek.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcceptReqPojo implements Serializable {

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("driver_current_status")
	private int driverCurrentStatus;

	@SerializedName("ride_details")
	private RideDetails rideDetails;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("courier_details")
	private CourierDetails courierDetails;

	public void setDriverCurrentStatus(int driverCurrentStatus) {
		this.driverCurrentStatus = driverCurrentStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public void setRideDetails(RideDetails rideDetails) {
		this.rideDetails = rideDetails;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCourierDetails(CourierDetails courierDetails) {
		this.courierDetails = courierDetails;
	}

	@Override
	public String toString() {
		// Builds its text through the getters and the nested objects' own toString. Printing it
		// therefore prints the whole ride and courier tree, with "null" for absent parts.
		return "AcceptReqPojo(messageCode=" + this.getMessageCode() + ", driverCurrentStatus=" + this.getDriverCurrentStatus() + ", rideDetails=" + this.getRideDetails() + ", message=" + this.getMessage() + ", status=" + this.getStatus() + ", courierDetails=" + this.getCourierDetails() + ")";
	}

	public int getMessageCode() {
		return this.messageCode;
	}

	public int getDriverCurrentStatus() {
		return this.driverCurrentStatus;
	}

	public RideDetails getRideDetails() {
		return this.rideDetails;
	}

	public String getMessage() {
		return this.message;
	}

	public int getStatus() {
		return this.status;
	}

	public CourierDetails getCourierDetails() {
		return this.courierDetails;
	}
}
