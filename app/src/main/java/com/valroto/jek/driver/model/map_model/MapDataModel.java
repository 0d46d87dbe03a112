package com.valroto.jek.driver.model.map_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * Part of the directions answer, read with Gson.
 */
@Getter
public class MapDataModel {

    @SerializedName("routes")
    private List<RoutesItem> routes;
}
