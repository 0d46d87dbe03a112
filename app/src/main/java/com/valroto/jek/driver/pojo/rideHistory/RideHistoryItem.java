/*
 * Holds one entry of a ride history list, filled by Gson from a JSON object whose snake_case keys
 * are bound to fields through @SerializedName. Gson writes the fields directly rather than calling
 * the setters, and absent keys leave numbers at 0 and strings null.
 */
package com.valroto.jek.driver.pojo.rideHistory;

import com.google.gson.annotations.SerializedName;

public class RideHistoryItem{

	@SerializedName("ride_id")
	private int rideId;

	@SerializedName("ride_date")
	private String rideDate;

	@SerializedName("ride_time")
	private String rideTime;

	@SerializedName("service_category_id")
	private int serviceCategoryId;

	@SerializedName("service_category_name")
	private String serviceCategoryName;

	/**
	 * rideDateTime is a separate key from rideDate and rideTime; Gson fills each from its own key,
	 * and none of them is derived from the others here.
	 */
	@SerializedName("ride_date_time")
	private String rideDateTime;

	/**
	 * Unlike the int amount in RideDetails, this amount is a double, so fractional JSON values
	 * parse.
	 */
	@SerializedName("ride_amount")
	private double rideAmount;

	@SerializedName("service_category_icon")
	private String serviceCategoryIcon;

	@SerializedName("ride_status")
	private int rideStatus;


	public int getRideType() {
		return rideType;
	}

	public void setRideType(int rideType) {
		this.rideType = rideType;
	}

	/**
	 * The rideType field is declared after its accessors; field order in the source has no effect
	 * on how Gson matches keys.
	 */
	@SerializedName("ride_type")
	private int rideType;

	public String getRideDate() {
		return rideDate;
	}

	public void setRideDate(String rideDate) {
		this.rideDate = rideDate;
	}

	public String getRideTime() {
		return rideTime;
	}

	public void setRideTime(String rideTime) {
		this.rideTime = rideTime;
	}

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public int getRideId(){
		return rideId;
	}

	public void setServiceCategoryId(int serviceCategoryId){
		this.serviceCategoryId = serviceCategoryId;
	}

	public int getServiceCategoryId(){
		return serviceCategoryId;
	}

	public void setServiceCategoryName(String serviceCategoryName){
		this.serviceCategoryName = serviceCategoryName;
	}

	public String getServiceCategoryName(){
		return serviceCategoryName;
	}

	public void setRideDateTime(String rideDateTime){
		this.rideDateTime = rideDateTime;
	}

	public String getRideDateTime(){
		return rideDateTime;
	}

	public void setRideAmount(double rideAmount){
		this.rideAmount = rideAmount;
	}

	public double getRideAmount(){
		return rideAmount;
	}

	public void setServiceCategoryIcon(String serviceCategoryIcon){
		this.serviceCategoryIcon = serviceCategoryIcon;
	}

	public String getServiceCategoryIcon(){
		return serviceCategoryIcon;
	}

	public void setRideStatus(int rideStatus){
		this.rideStatus = rideStatus;
	}

	public int getRideStatus(){
		return rideStatus;
	}

	/**
	 * The debug string covers seven fields under their JSON names; rideDate, rideTime and rideType
	 * are not included, so log their getters directly when they are needed.
	 */
	@Override
 	public String toString(){
		return 
			"RideHistoryItem{" + 
			"ride_id = '" + rideId + '\'' + 
			",service_category_id = '" + serviceCategoryId + '\'' + 
			",service_category_name = '" + serviceCategoryName + '\'' + 
			",ride_date_time = '" + rideDateTime + '\'' + 
			",ride_amount = '" + rideAmount + '\'' + 
			",service_category_icon = '" + serviceCategoryIcon + '\'' + 
			",ride_status = '" + rideStatus + '\'' + 
			"}";
		}
}
