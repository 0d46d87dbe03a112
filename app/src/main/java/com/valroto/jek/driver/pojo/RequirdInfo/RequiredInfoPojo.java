/*
 * Gson-mapped response carrying a message code, a message, an email, a contact number, a status
 * and a driver-verified value as an int. Fields are filled from the JSON keys named in
 * @SerializedName. A key absent from the response leaves its int at 0 or its string at null, so 0
 * is indistinguishable from a missing value.
 */
package com.valroto.jek.driver.pojo.RequirdInfo;

import com.google.gson.annotations.SerializedName;

public class RequiredInfoPojo{

	@SerializedName("message_code")
	private int messageCode;


	@SerializedName("message")
	private String message;

	@SerializedName("email")
	private String email;

	@SerializedName("contact_number")
	private String contactNumber;

	@SerializedName("status")
	private int status;

	/**
	 * Stored as an int, and this class enforces no range for it.
	 */
	@SerializedName("driver_verified")
	private int driverVerified;


    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setContactNumber(String contactNumber){
		this.contactNumber = contactNumber;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public int getDriverVerified() {
		return driverVerified;
	}

	public void setDriverVerified(int driverVerified) {
		this.driverVerified = driverVerified;
	}

	@Override
 	public String toString(){
		// Uses JSON key names as labels, and messageCode is not part of the output.
		return 
			"RequiredInfoPojo{" + 
			"message = '" + message + '\'' +
			",email = '" + email + '\'' + 
			",contact_number = '" + contactNumber + '\'' + 
			",driver_verified = '" + driverVerified + '\'' +
			",status = '" + status + '\'' + 
			"}";
		}
}
