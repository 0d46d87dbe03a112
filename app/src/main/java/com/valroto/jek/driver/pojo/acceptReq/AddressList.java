/*
 * One address entry with its text and coordinates, filled by Gson from the keys named in
 * @SerializedName. It is used as an element of the address list in RideDetails.
 */
package com.valroto.jek.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressList implements Serializable {

	/**
	 * Latitude and longitude are kept as strings, so numeric use needs parsing first.
	 */
	@SerializedName("address_lat")
	private String addressLat;

	@SerializedName("address")
	private String address;

	@SerializedName("address_long")
	private String addressLong;

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAddressLat(String addressLat){
		this.addressLat = addressLat;
	}

	public String getAddressLat(){
		return addressLat;
	}

	public void setAddressLong(String addressLong){
		this.addressLong = addressLong;
	}

	public String getAddressLong(){
		return addressLong;
	}

	@Override
 	public String toString(){
		return 
			"AddressList{" + 
			"address = '" + address + '\'' + 
			",address_lat = '" + addressLat + '\'' + 
			",address_long = '" + addressLong + '\'' + 
			"}";
		}
}
