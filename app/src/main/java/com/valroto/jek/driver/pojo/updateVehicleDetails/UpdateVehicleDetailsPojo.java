/*
 * Holds a JSON reply that pairs status, message and message_code with one vehicle's details: type,
 * icon, maker, model, year, plate, colour, seats, weight and handicap access. Gson fills the
 * private fields straight from the JSON, matching each key through its @SerializedName, and the
 * rest of the app reads them through the getters.
 */
package com.valroto.jek.driver.pojo.updateVehicleDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the fields directly and does not call the setters, so the setters matter only to
 * code that builds or edits an instance itself.
 */
public class UpdateVehicleDetailsPojo{

	/**
	 * A missing key leaves each int field at 0 and each String field null, so 0 here cannot be
	 * told apart from an absent value.
	 */
	@SerializedName("handicap_accessibility")
	private int handicapAccessibility;
	@SerializedName("manufacture_name")
	private String manufactureName;
	@SerializedName("message")
	private String message;
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("model_name")
	private String modelName;
	/**
	 * The model year stays text and is never parsed, so a value such as "2019" reaches the screen
	 * unchanged.
	 */
	@SerializedName("model_year")
	private String modelYear;
	@SerializedName("no_of_seat")
	private int noOfSeat;
	@SerializedName("status")
	private int status;
	/**
	 * The weight is text too, so any unit or format the server sends is kept as it is.
	 */
	@SerializedName("support_weight")
	private String supportWeight;
	@SerializedName("vehicle_color")
	private String vehicleColor;
	/**
	 * The annotation fixes the key as "vehicle_plat_no", so the Java field can be renamed without
	 * breaking parsing, but the key string must match the server exactly.
	 */
	@SerializedName("vehicle_plat_no")
	private String vehiclePlatNo;
	/**
	 * The field name differs from the key "vehicle_type_icon", and the getter and setter follow
	 * the field name.
	 */
	@SerializedName("vehicle_type_icon")
	private String vehicleTypIcon;
	/**
	 * The type id is a String, and Gson also accepts a JSON number here and keeps its digits as
	 * text.
	 */
	@SerializedName("vehicle_type_id")
	private String vehicleTypeId;
	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	public void setHandicapAccessibility(int handicapAccessibility){
		this.handicapAccessibility = handicapAccessibility;
	}

	public void setManufactureName(String manufactureName){
		this.manufactureName = manufactureName;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setModelName(String modelName){
		this.modelName = modelName;
	}

	public void setModelYear(String modelYear){
		this.modelYear = modelYear;
	}

	public void setNoOfSeat(int noOfSeat){
		this.noOfSeat = noOfSeat;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setSupportWeight(String supportWeight){
		this.supportWeight = supportWeight;
	}

	public void setVehicleColor(String vehicleColor){
		this.vehicleColor = vehicleColor;
	}

	public void setVehiclePlatNo(String vehiclePlatNo){
		this.vehiclePlatNo = vehiclePlatNo;
	}

	public void setVehicleTypIcon(String vehicleTypIcon){
		this.vehicleTypIcon = vehicleTypIcon;
	}

	public void setVehicleTypeId(String vehicleTypeId){
		this.vehicleTypeId = vehicleTypeId;
	}

	public void setVehicleTypeName(String vehicleTypeName){
		this.vehicleTypeName = vehicleTypeName;
	}


	public int getMessageCode() {
		return messageCode;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public String getVehicleTypIcon() {
		return vehicleTypIcon;
	}

	public String getVehicleColor() {
		return vehicleColor;
	}


	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	public int getNoOfSeat() {
		return noOfSeat;
	}

	public int getHandicapAccessibility() {
		return handicapAccessibility;
	}

	public String getManufactureName() {
		return manufactureName;
	}

	public String getModelName() {
		return modelName;
	}

	public String getVehiclePlatNo() {
		return vehiclePlatNo;
	}

	public String getModelYear() {
		return modelYear;
	}

	public String getMessage() {
		return message;
	}

	public String getSupportWeight() {
		return supportWeight;
	}

	public int getStatus() {
		return status;
	}
}
