/*
 * Gson maps a currency's currency_id and currency_name keys; Lombok generates the getters, setters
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
public class CurrencyListItem{

	@SerializedName("currency_id")
	private int currencyId;

	@SerializedName("currency_name")
	private String currencyName;
}
