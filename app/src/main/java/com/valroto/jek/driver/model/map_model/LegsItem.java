/*
 * Gson fills one leg of a route from the directions answer: its start and end addresses, distance
 * and duration as text/value pairs, and the steps whose polylines trace the leg.
 */
package com.valroto.jek.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * Part of the directions answer, read with Gson.
 */
@Getter
public class LegsItem {

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("distance")
    private TextValue distance;

    @SerializedName("duration")
    private TextValue duration;

    @SerializedName("steps")
    private List<StepsItem> steps;
}
