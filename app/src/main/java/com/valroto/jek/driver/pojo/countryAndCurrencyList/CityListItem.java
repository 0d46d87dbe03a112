/*
 * Gson maps a city's city_id and city_name keys; Lombok generates the getters, setters and
 * toString.
 */
package com.valroto.jek.driver.pojo.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class CityListItem{

	@SerializedName("city_id")
	private int cityId;

	@SerializedName("city_name")
	private String cityName;
}
