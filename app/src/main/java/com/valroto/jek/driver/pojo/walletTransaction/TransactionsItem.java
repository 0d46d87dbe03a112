/*
 * Gson fills one wallet transaction from a JSON reply, matching amount, date_time, id,
 * remaining_balance, subject and transaction_type to fields, and the getters expose them.
 */
package com.valroto.jek.driver.pojo.walletTransaction;

import com.google.gson.annotations.SerializedName;

/**
 * This class is for storing the data from the response. it is used for storing wallet transaction information.
 */
public class TransactionsItem{

	/**
	 * Amounts are binary doubles, so sums of values such as 0.1 and 0.2 are not exact and should
	 * be rounded before they are shown.
	 */
	@SerializedName("amount")
	private double amount;

	/**
	 * The date and time stay a raw string; no parsing or time zone handling happens here.
	 */
	@SerializedName("date_time")
	private String dateTime;

	@SerializedName("id")
	private int id;

	@SerializedName("remaining_balance")
	private double remainingBalance;

	@SerializedName("subject")
	private String subject;

	/**
	 * The transaction type is an int with no named constants here, and a missing key reads as 0.
	 */
	@SerializedName("transaction_type")
	private int transactionType;

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setDateTime(String dateTime){
		this.dateTime = dateTime;
	}

	public String getDateTime(){
		return dateTime;
	}

	public void setRemainingBalance(double remainingBalance){
		this.remainingBalance = remainingBalance;
	}

	public double getRemainingBalance(){
		return remainingBalance;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getSubject(){
		return subject;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setTransactionType(int transactionType){
		this.transactionType = transactionType;
	}

	public int getTransactionType(){
		return transactionType;
	}

	/**
	 * The fields print in a different order from their declaration, with id after subject, and
	 * every value is quoted, e.g. amount 12.5 prints as amount = '12.5'.
	 */
	@Override
 	public String toString(){
		return 
			"TransactionsItem{" + 
			"amount = '" + amount + '\'' + 
			",date_time = '" + dateTime + '\'' + 
			",remaining_balance = '" + remainingBalance + '\'' + 
			",subject = '" + subject + '\'' + 
			",id = '" + id + '\'' + 
			",transaction_type = '" + transactionType + '\'' + 
			"}";
		}
}
