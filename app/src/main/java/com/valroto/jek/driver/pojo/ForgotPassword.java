/*
 * Gson-mapped response holding a driver id, a message code, a message and a status, with nothing
 * beyond getters, setters and toString. Each @SerializedName ties a field to its snake_case JSON
 * key. Renaming a Java field therefore leaves parsing intact, but changing a key in the annotation
 * does not.
 */
package com.valroto.jek.driver.pojo;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword{

	@SerializedName("driver_id")
	private int driverId;

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;


	public void setDriverId(int driverId){
		this.driverId = driverId;
	}

	public int getDriverId(){
		return driverId;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public int getMessageCode(){
		return messageCode;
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

	@Override
 	public String toString(){
		// Labels values with their JSON key names rather than the Java field names.
		return 
			"ForgotPassword{" + 
			"driver_id = '" + driverId + '\'' + 
			",message_code = '" + messageCode + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
