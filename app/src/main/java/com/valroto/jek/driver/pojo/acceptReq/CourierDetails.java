/*
 * Gson-mapped courier details: recipient, house name, description, delivery instruction, goods
 * dimensions and weight, and an estimated cost. It is nested inside AcceptReqPojo and implements
 * Serializable so it travels with that object. It contains only getters, setters and a toString
 * that reads through the getters.
 */
package com.valroto.jek.driver.pojo.acceptReq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourierDetails implements Serializable {

	@SerializedName("delivery_instruction")
	private String deliveryInstruction;

	@SerializedName("house_name")
	private String houseName;

	@SerializedName("description")
	private String description;

	@SerializedName("recipient_name")
	private String recipientName;

	/**
	 * Goods weight, height and width are ints. Gson rejects a fractional JSON value for them
	 * instead of rounding it, and a missing key leaves them at 0.
	 */
	@SerializedName("goods_weight")
	private int goodsWeight;

	@SerializedName("recipient_contact_number")
	private String recipientContactNumber;

	private double estimatedCost;

	@SerializedName("goods_height")
	private int goodsHeight;

	@SerializedName("goods_width")
	private int goodsWidth;

	public void setDeliveryInstruction(String deliveryInstruction) {
		this.deliveryInstruction = deliveryInstruction;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEstimatedCost(double estimatedCost) {
		this.estimatedCost = estimatedCost;
	}

	public void setGoodsHeight(int goodsHeight) {
		this.goodsHeight = goodsHeight;
	}

	public void setGoodsWeight(int goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public void setGoodsWidth(int goodsWidth) {
		this.goodsWidth = goodsWidth;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public void setRecipientContactNumber(String recipientContactNumber) {
		this.recipientContactNumber = recipientContactNumber;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	@Override
	public String toString() {
		// Labels values with Java field names, not JSON keys.
		return "CourierDetails(recipientContactNumber=" + this.getRecipientContactNumber() + ", houseName=" + this.getHouseName() + ", goodsHeight=" + this.getGoodsHeight() + ", goodsWidth=" + this.getGoodsWidth() + ", description=" + this.getDescription() + ", recipientName=" + this.getRecipientName() + ", deliveryInstruction=" + this.getDeliveryInstruction() + ", goodsWeight=" + this.getGoodsWeight() + ", estimatedCost=" + this.getEstimatedCost() + ")";
	}

	public String getRecipientContactNumber() {
		return this.recipientContactNumber;
	}

	public String getHouseName() {
		return this.houseName;
	}

	public int getGoodsHeight() {
		return this.goodsHeight;
	}

	public int getGoodsWidth() {
		return this.goodsWidth;
	}

	public String getDescription() {
		return this.description;
	}

	public String getRecipientName() {
		return this.recipientName;
	}

	public String getDeliveryInstruction() {
		return this.deliveryInstruction;
	}

	public int getGoodsWeight() {
		return this.goodsWeight;
	}

	public double getEstimatedCost() {
		return this.estimatedCost;
	}
}
