/*
 * Wraps a ride history response: Gson fills the summary counts, a total revenue figure, the
 * message and status fields, and a list of RideHistoryItem objects built from the ride_history
 * array. The list is null when that key is absent and empty when the array is empty, so callers
 * should handle both cases.
 */
package com.valroto.jek.driver.pojo.rideHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RideHistoryPojo{

	@SerializedName("total_ride")
	private int totalRide;

	@SerializedName("total_revenues")
	private double totalRevenues;

	@SerializedName("cancelled_ride")
	private int cancelledRide;

	/**
	 * The getter hands back the same list object that Gson or the setter stored, so changes a
	 * caller makes to it are visible through this instance.
	 */
	@SerializedName("ride_history")
	private List<RideHistoryItem> rideHistory;

	@SerializedName("completed_ride")
	private int completedRide;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	/**
	 * Decoded independently of status; nothing here relates the two values.
	 */
	@SerializedName("message_code")
	private int messageCode;

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public void setTotalRide(int totalRide){
		this.totalRide = totalRide;
	}

	public int getTotalRide(){
		return totalRide;
	}

	public void setTotalRevenues(double totalRevenues){
		this.totalRevenues = totalRevenues;
	}

	public double getTotalRevenues(){
		return totalRevenues;
	}

	public void setCancelledRide(int cancelledRide){
		this.cancelledRide = cancelledRide;
	}

	public int getCancelledRide(){
		return cancelledRide;
	}

	public void setRideHistory(List<RideHistoryItem> rideHistory){
		this.rideHistory = rideHistory;
	}

	public List<RideHistoryItem> getRideHistory(){
		return rideHistory;
	}

	public void setCompletedRide(int completedRide){
		this.completedRide = completedRide;
	}

	public int getCompletedRide(){
		return completedRide;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Embeds rideHistory through the list's own toString, which prints each item's debug string;
	 * messageCode is not included.
	 */
	@Override
 	public String toString(){
		return 
			"RideHistoryPojo{" + 
			"total_ride = '" + totalRide + '\'' + 
			",total_revenues = '" + totalRevenues + '\'' + 
			",cancelled_ride = '" + cancelledRide + '\'' + 
			",ride_history = '" + rideHistory + '\'' + 
			",completed_ride = '" + completedRide + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
