/*
 * Gson maps the answer to an OTP resend, with its message_code, message and status keys; Lombok
 * generates the getters, setters and toString.
 */
package com.valroto.jek.driver.pojo.resendOtp;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class ResendOtpPojo{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;
}
