/*
 * Holds one vehicle type entry, an id paired with a name, read by Gson from the vehicle_type_id
 * and vehicle_type_name keys. A missing key leaves 0 or null.
 */
package com.valroto.jek.driver.pojo.getVehicleDetails;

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
	 * Prints both values under their JSON key names, each wrapped in single quotes.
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
