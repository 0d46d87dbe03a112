/*
 * One product line of a delivery order, built by Gson from each product_details element, with
 * Lombok supplying the accessors and toString.
 */
package com.valroto.jek.driver.pojo.deliveryOrderDetails;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ProductDetailsItem{

	@SerializedName("total_product_amount")
	private double totalProductAmount;

	@SerializedName("num_of_items")
	private int numOfItems;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("add_ons")
	private String addOns;

}
