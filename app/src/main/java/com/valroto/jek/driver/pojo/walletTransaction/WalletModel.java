/*
 * Holds a wallet balance reply that Gson fills from its JSON keys. Lombok generates the getters
 * and toString at compile time, and the setters are written by hand.
 */
package com.valroto.jek.driver.pojo.walletTransaction;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class WalletModel{

	@Getter
	@SerializedName("message_code")
	private int messageCode;

	@Getter
	@SerializedName("wallet_balance")
	private double walletBalance;

	/**
	 * A missing driver_min_wallet_balance key reads as 0.0, just like a real minimum of zero.
	 */
	@Getter
	@SerializedName("driver_min_wallet_balance")
	private double driverMinWalletBalance;

	@Getter
	@SerializedName("message")
	private String message;

	@Getter
	@SerializedName("status")
	private int status;

	public void setDriverMinWalletBalance(double driverMinWalletBalance){
		this.driverMinWalletBalance = driverMinWalletBalance;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setWalletBalance(double walletBalance){
		this.walletBalance = walletBalance;
	}

}
