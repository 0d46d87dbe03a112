/*
 * Holds the details of one ride as decoded from a JSON object by Gson. Each @SerializedName
 * annotation binds a snake_case key to a field, and Gson writes the fields directly, so the
 * setters only matter to code that builds or edits an instance by hand. Keys missing from the JSON
 * leave int fields at 0 and String fields null, so a caller cannot tell an absent number from a
 * real zero.
 */
package com.valroto.jek.driver.pojo.rideDetails;

import com.google.gson.annotations.SerializedName;

public class RideDetails{

	/**
	 * Renaming a Java field is harmless while its annotation stays the same; changing the
	 * annotation string breaks the match with the JSON key and leaves the field at its default
	 * value.
	 */
	@SerializedName("ride_id")
	private int rideId;

	/**
	 * Pickup and destination positions are kept as single strings exactly as received; this class
	 * does no splitting or parsing of them.
	 */
	@SerializedName("pickup_latlong")
	private String pickupLatlong;

	@SerializedName("destination_address")
	private String destinationAddress;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("destination_latlong")
	private String destinationLatlong;

	@SerializedName("pickup_address")
	private String pickupAddress;

	/**
	 * Date and time arrive as one unparsed string, and no format is enforced here.
	 */
	@SerializedName("pickup_datetime")
	private String pickupDatetime;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("service_category_id")
	private int serviceCategoryId;

	@SerializedName("payment_type")
	private int paymentType;

	@SerializedName("user_profile_image")
	private String userProfileImage;

	/**
	 * Held as an int, so Gson accepts only whole-number JSON values for this key; a fractional
	 * amount such as 12.5 fails to parse rather than being rounded.
	 */
	@SerializedName("total_amount")
	private int totalAmount;

	@SerializedName("booking_no")
	private String bookingNo;

	@SerializedName("ride_status")
	private int rideStatus;

	public void setRideId(int rideId){
		this.rideId = rideId;
	}

	public int getRideId(){
		return rideId;
	}

	public void setPickupLatlong(String pickupLatlong){
		this.pickupLatlong = pickupLatlong;
	}

	public String getPickupLatlong(){
		return pickupLatlong;
	}

	public void setDestinationAddress(String destinationAddress){
		this.destinationAddress = destinationAddress;
	}

	public String getDestinationAddress(){
		return destinationAddress;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setDestinationLatlong(String destinationLatlong){
		this.destinationLatlong = destinationLatlong;
	}

	public String getDestinationLatlong(){
		return destinationLatlong;
	}

	public void setPickupAddress(String pickupAddress){
		this.pickupAddress = pickupAddress;
	}

	public String getPickupAddress(){
		return pickupAddress;
	}

	public void setPickupDatetime(String pickupDatetime){
		this.pickupDatetime = pickupDatetime;
	}

	public String getPickupDatetime(){
		return pickupDatetime;
	}

	public void setContactNumber(String contactNumber){
		this.contactNumber = contactNumber;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public void setServiceCategoryId(int serviceCategoryId){
		this.serviceCategoryId = serviceCategoryId;
	}

	public int getServiceCategoryId(){
		return serviceCategoryId;
	}

	public void setPaymentType(int paymentType){
		this.paymentType = paymentType;
	}

	public int getPaymentType(){
		return paymentType;
	}

	public void setUserProfileImage(String userProfileImage){
		this.userProfileImage = userProfileImage;
	}

	public String getUserProfileImage(){
		return userProfileImage;
	}

	public void setTotalAmount(int totalAmount){
		this.totalAmount = totalAmount;
	}

	public int getTotalAmount(){
		return totalAmount;
	}

	public void setBookingNo(String bookingNo){
		this.bookingNo = bookingNo;
	}

	public String getBookingNo(){
		return bookingNo;
	}

	public void setRideStatus(int rideStatus){
		this.rideStatus = rideStatus;
	}

	public int getRideStatus(){
		return rideStatus;
	}

	/**
	 * Builds a debug string listing all fourteen fields under their JSON key names, each wrapped
	 * in single quotes even when numeric, so rideId 7 appears as ride_id = '7' and a null string
	 * appears as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"RideDetails{" + 
			"ride_id = '" + rideId + '\'' + 
			",pickup_latlong = '" + pickupLatlong + '\'' + 
			",destination_address = '" + destinationAddress + '\'' + 
			",user_name = '" + userName + '\'' + 
			",destination_latlong = '" + destinationLatlong + '\'' + 
			",pickup_address = '" + pickupAddress + '\'' + 
			",pickup_datetime = '" + pickupDatetime + '\'' + 
			",contact_number = '" + contactNumber + '\'' + 
			",service_category_id = '" + serviceCategoryId + '\'' + 
			",payment_type = '" + paymentType + '\'' + 
			",user_profile_image = '" + userProfileImage + '\'' + 
			",total_amount = '" + totalAmount + '\'' + 
			",booking_no = '" + bookingNo + '\'' + 
			",ride_status = '" + rideStatus + '\'' + 
			"}";
		}
}
