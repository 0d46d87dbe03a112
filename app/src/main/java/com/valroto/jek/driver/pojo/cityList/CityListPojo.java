/*
 * Carries a JSON reply that lists cities, with the usual status, message and message code, all
 * bound by Gson through the SerializedName keys.
 */
package com.valroto.jek.driver.pojo.cityList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListPojo {
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    /**
     * Each array element becomes a CityItem. The list is null when the reply has no city_list key
     * and empty when the array is empty, so callers must allow for both.
     */
    @SerializedName("city_list")
    private List<CityItem> cityList;

    @SerializedName("status")
    private int status;

    public void setCityList(List<CityItem> cityList) {
        this.cityList = cityList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CityItem> getCityList() {
        return cityList;
    }

    public int getStatus() {
        return status;
    }
}
