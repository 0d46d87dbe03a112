/*
 * Gson reads a city's id and name, Lombok adds the setters and getters, and toString returns only
 * the name, so that is the text shown.
 */
package com.valroto.jek.driver.pojo.cityList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CityItem{

	@SerializedName("city_id")
	private int cityId;

	@SerializedName("city_name")
	private String cityName;

	/**
	 * The spinners' ArrayAdapter shows this text.
	 */
	@Override
	public String toString(){
		return cityName;
	}
}
