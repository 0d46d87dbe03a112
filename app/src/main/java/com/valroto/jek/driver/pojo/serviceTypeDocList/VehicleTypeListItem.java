/*
 * Holds one vehicle type, an int id and a name, decoded by Gson from the vehicle_type_id and
 * vehicle_type_name keys; a missing id stays 0 and a missing name stays null.
 */
package com.valroto.jek.driver.pojo.serviceTypeDocList;

import com.google.gson.annotations.SerializedName;

public class VehicleTypeListItem{

	@SerializedName("vehicle_type_id")
	private int vehicleTypeId;

	@SerializedName("vehicle_type_name")
	private String vehicleTypeName;

	public void setVehicleTypeId(int vehicleTypeId){
		this.vehicleTypeId = vehicleTypeId;
	}

	public int getVehicleTypeId(){
		return vehicleTypeId;
	}

	public void setVehicleTypeName(String vehicleTypeName){
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getVehicleTypeName(){
		return vehicleTypeName;
	}

	/**
	 * Prints both fields in single quotes under their JSON names.
	 */
	@Override
 	public String toString(){
		return 
			"VehicleTypeListItem{" + 
			"vehicle_type_id = '" + vehicleTypeId + '\'' + 
			",vehicle_type_name = '" + vehicleTypeName + '\'' + 
			"}";
		}
}
