/*
 * Holds the JSON reply for one delivery order: the booking and store, the product lines, and the
 * money parts such as tax, discount, promocode amount, delivery cost and total pay. Lombok
 * generates a getter and a setter for every field and a toString covering all of them, so a new
 * field needs no hand-written accessor.
 */
package com.valroto.jek.driver.pojo.deliveryOrderDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class DeliveryOrderDetailsPojo{

	@SerializedName("message_code")
	private int messageCode;

	/**
	 * Amounts are doubles taken as sent; nothing here checks that the parts add up to totalPay.
	 */
	@SerializedName("total_pay")
	private double totalPay;

	@SerializedName("order_date_time")
	private String orderDateTime;

	@SerializedName("nit")
	private String nit;

	@SerializedName("booking_no")
	private String bookingNo;

	@SerializedName("message")
	private String message;

	@SerializedName("store_name")
	private String storeName;

	@SerializedName("product_details")
	private List<ProductDetailsItem> productDetails;

	@SerializedName("status")
	private int status;

	@SerializedName("tax")
	private double tax;

	@SerializedName("discount")
	private double discount;

	@SerializedName("promocode_name")
	private String promocodeName;

	@SerializedName("promocode_amount")
	private double promocodeAmount;

	@SerializedName("delivery_cost")
	private double deliveryCost;

	@SerializedName("invoice_instruction")
	private String invoiceInstruction;
}
