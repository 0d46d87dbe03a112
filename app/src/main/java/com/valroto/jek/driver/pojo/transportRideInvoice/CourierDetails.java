/*
 * Describes the parcel part of a courier ride: the recipient, the house name, a free-text
 * description and the goods' height, width and weight. Gson fills the fields from the
 * courier_details object, and TransportRideInvoicePojo holds the result; this class does no checks
 * and no unit conversion.
 */
package com.valroto.jek.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;

public class CourierDetails {

    /**
     * Kept as a String, so leading zeros or a plus sign in the number survive as sent.
     */
    @SerializedName("recipient_contact_number")
    private String recipientContactNumber;

    @SerializedName("house_name")
    private String houseName;

    /**
     * The size and weight fields are int, so Gson rejects a JSON number with a fraction such as
     * 2.5 instead of rounding it, and an absent key reads as 0 rather than unknown.
     */
    @SerializedName("goods_height")
    private int goodsHeight;

    @SerializedName("goods_width")
    private int goodsWidth;

    @SerializedName("description")
    private String description;

    @SerializedName("recipient_name")
    private String recipientName;

    @SerializedName("goods_weight")
    private int goodsWeight;

    public void setRecipientContactNumber(String recipientContactNumber) {
        this.recipientContactNumber = recipientContactNumber;
    }

    public String getRecipientContactNumber() {
        return recipientContactNumber;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setGoodsHeight(int goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public int getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsWidth(int goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    public int getGoodsWidth() {
        return goodsWidth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setGoodsWeight(int goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * Prints every field under its JSON key, in the order the fields are declared.
     */
    @Override
    public String toString() {
        return
                "CourierDetails{" +
                        "recipient_contact_number = '" + recipientContactNumber + '\'' +
                        ",house_name = '" + houseName + '\'' +
                        ",goods_height = '" + goodsHeight + '\'' +
                        ",goods_width = '" + goodsWidth + '\'' +
                        ",description = '" + description + '\'' +
                        ",recipient_name = '" + recipientName + '\'' +
                        ",goods_weight = '" + goodsWeight + '\'' +
                        "}";
    }
}
