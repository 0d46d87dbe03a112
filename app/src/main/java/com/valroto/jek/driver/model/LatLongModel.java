package com.valroto.jek.driver.model;

/**
 * One recorded route point. Gson turns its fields into the JSON keys of route_lat_long_list.
 */
public class LatLongModel {

    private final double latitude;
    private final double longitude;

    public LatLongModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
