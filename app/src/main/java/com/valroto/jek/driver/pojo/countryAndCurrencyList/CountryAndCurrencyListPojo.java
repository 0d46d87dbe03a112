/*
 * Bundles three lookup lists from one JSON reply (currencies, countries and cities) along with the
 * status, message and message code, all bound by Gson through the SerializedName keys. Each list
 * stays null when its key is absent, so one reply can fill any subset of the three. toString
 * builds its text through the getters rather than the fields. It prints each list through that
 * list's own toString, so how each element appears depends on its item type.
 */
package com.valroto.jek.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryAndCurrencyListPojo{

	@SerializedName("message_code")
	private int messageCode;

	/**
	 * Gson places each value by key name, so the order of keys in the JSON does not matter.
	 */
	@SerializedName("currency_list")
	private List<CurrencyListItem> currencyList;

	@SerializedName("message")
	private String message;

	@SerializedName("country_list")
	private List<CountryListItem> countryList;

	@SerializedName("status")
	private int status;

	@SerializedName("city_list")
	private List<CityListItem> cityList;

	public void setCityList(List<CityListItem> cityList){
		this.cityList = cityList;
	}

	public void setCountryList(List<CountryListItem> countryList){
		this.countryList = countryList;
	}

	public void setCurrencyList(List<CurrencyListItem> currencyList){
		this.currencyList = currencyList;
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

	public int getMessageCode(){
		return messageCode;
	}

	public List<CurrencyListItem> getCurrencyList(){
		return currencyList;
	}

	public String getMessage(){
		return message;
	}

	public List<CountryListItem> getCountryList(){
		return countryList;
	}

	public int getStatus(){
		return status;
	}

	public List<CityListItem> getCityList(){
		return cityList;
	}

	@Override
 	public String toString(){
		return 
			"CountryAndCurrencyListPojo(" +
			"messageCode=" + getMessageCode() +
			", currencyList=" + getCurrencyList() +
			", message=" + getMessage() +
			", countryList=" + getCountryList() +
			", status=" + getStatus() +
			", cityList=" + getCityList() +
			")";
		}
}
