/*
 * Holds one JSON response decoded by Gson, which maps each snake_case key to a field through
 * @SerializedName. It carries a message, a message code and a status alongside service data such
 * as a vehicle type name and icon and several numeric ids and status codes. Fields whose keys are
 * missing stay 0 or null.
 */
package com.valroto.jek.driver.pojo.serviceRegister;

import com.google.gson.annotations.SerializedName;

public class ServiceRegisterPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("service_category_id")
	private int serviceCategoryId;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	/**
	 * driverCurrentStatus and serviceStatus come from separate int keys; Gson reads each on its
	 * own, and nothing here checks that they agree.
	 */
	@SerializedName("driver_current_status")
	private int driverCurrentStatus;

	/**
	 * driverService is a String while driverServiceId is an int; they come from different keys and
	 * are not linked by this class.
	 */
	@SerializedName("driver_service")
	private String driverService;

	@SerializedName("vehicle_type_icon")
	private String vehicleTypeIcon;

	@SerializedName("service_status")
	private int serviceStatus;

	@SerializedName("driver_service_id")
	private int driverServiceId;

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

	public int getServiceCategoryId() {
		return serviceCategoryId;
	}

	public void setServiceCategoryId(int serviceCategoryId) {
		this.serviceCategoryId = serviceCategoryId;
	}

	public void setVehicleTypeName(String vehicleTypeName){
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getVehicleTypeName(){
		return vehicleTypeName;
	}

	public void setDriverCurrentStatus(int driverCurrentStatus){
		this.driverCurrentStatus = driverCurrentStatus;
	}

	public int getDriverCurrentStatus(){
		return driverCurrentStatus;
	}

	public void setDriverService(String driverService){
		this.driverService = driverService;
	}

	public String getDriverService(){
		return driverService;
	}

	public void setVehicleTypeIcon(String vehicleTypeIcon){
		this.vehicleTypeIcon = vehicleTypeIcon;
	}

	public String getVehicleTypeIcon(){
		return vehicleTypeIcon;
	}

	public void setServiceStatus(int serviceStatus){
		this.serviceStatus = serviceStatus;
	}

	public int getServiceStatus(){
		return serviceStatus;
	}

	public void setDriverServiceId(int driverServiceId){
		this.driverServiceId = driverServiceId;
	}

	public int getDriverServiceId(){
		return driverServiceId;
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
	 * The debug string lists eight fields; messageCode and serviceCategoryId, whose accessors are
	 * declared first, are left out, so read their getters when logging them.
	 */
	@Override
 	public String toString(){
		return 
			"ServiceRegisterPojo{" + 
			"vehicle_type_name = '" + vehicleTypeName + '\'' + 
			",driver_current_status = '" + driverCurrentStatus + '\'' + 
			",driver_service = '" + driverService + '\'' + 
			",vehicle_type_icon = '" + vehicleTypeIcon + '\'' + 
			",service_status = '" + serviceStatus + '\'' + 
			",driver_service_id = '" + driverServiceId + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
