package com.valroto.jek.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Part of the directions answer, read with Gson.
 */
@Getter
public class TextValue {

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;
}
