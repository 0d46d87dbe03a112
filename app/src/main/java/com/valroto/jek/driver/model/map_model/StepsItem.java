package com.valroto.jek.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Part of the directions answer, read with Gson.
 */
@Getter
public class StepsItem {

    @SerializedName("polyline")
    private Polyline polyline;
}
