/*
 * Gson maps a country's country_id and country_name keys; Lombok generates the getters, setters
 * and toString.
 */
package com.valroto.jek.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class CountryListItem{

	@SerializedName("country_id")
	private int countryId;

	@SerializedName("country_name")
	private String countryName;
}
