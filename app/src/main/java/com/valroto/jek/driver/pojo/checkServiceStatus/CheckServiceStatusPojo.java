/*
 * Holds the reply to a service-status check as Gson binds it from JSON. Each field takes the value
 * of the key in its SerializedName annotation, not the field's own name. A key missing from the
 * reply leaves an int at 0 and a string null. The setters let code build or change an instance by
 * hand.
 */
package com.valroto.jek.driver.pojo.checkServiceStatus;

import com.google.gson.annotations.SerializedName;

public class CheckServiceStatusPojo{

	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("service_status")
	private int serviceStatus;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private int status;

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public void setServiceStatus(int serviceStatus){
		this.serviceStatus = serviceStatus;
	}

	public int getServiceStatus(){
		return serviceStatus;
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
		return 
			"CheckServiceStatusPojo{" + 
			"service_status = '" + serviceStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
