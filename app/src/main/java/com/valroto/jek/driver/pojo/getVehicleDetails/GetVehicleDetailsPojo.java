/*
 * Models a vehicle-details reply: the vehicle's descriptive fields, a selected vehicle type id and
 * a list of VehicleTypeListItem id/name pairs, plus status, message and message_code. Gson fills
 * the private fields from the @SerializedName keys. The setters let code build an instance by
 * hand, and the getters return the stored values unchanged. Any key missing from the JSON leaves
 * ints at 0 and Strings and the list at null.
 */
package com.valroto.jek.driver.pojo.getVehicleDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVehicleDetailsPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("vehicle_color")
    private String vehicleColor;

    /**
     * Only an id is stored here. The matching name has to be found by comparing this value with
     * vehicleTypeId in the entries of vehicleTypeList, and nothing in this class checks that such
     * an entry exists.
     */
    @SerializedName("vehicle_type_id")
    private int vehicleTypeId;

    @SerializedName("no_of_seat")
    private int noOfSeat;

    /**
     * These two flags are plain ints, so whatever number the server sends is kept as is. No
     * true/false conversion happens here, and an absent key gives 0.
     */
    @SerializedName("handicap_accessibility")
    private int handicapAccessibility;

    @SerializedName("child_seat_accessibility")
    private int childSeatAccessibility;

    @SerializedName("manufacture_name")
    private String manufactureName;

    @SerializedName("model_name")
    private String modelName;

    @SerializedName("vehicle_plat_no")
    private String vehiclePlatNo;

    /**
     * An int field, so a missing key yields 0, which callers cannot tell apart from a 0 that was
     * actually sent.
     */
    @SerializedName("model_year")
    private int modelYear;

    @SerializedName("message")
    private String message;

    /**
     * Unlike the numeric fields around it, this is a String, so the value is kept as text exactly
     * as sent and any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("support_weight")
    private String supportWeight;

    /**
     * The list is null when the key is absent and empty when the server sends [], so callers need
     * to handle both before iterating.
     */
    @SerializedName("vehicle_type_list")
    private List<VehicleTypeListItem> vehicleTypeList;

    @SerializedName("status")
    private int status;

    public void setChildSeatAccessibility(int childSeatAccessibility) {
        this.childSeatAccessibility = childSeatAccessibility;
    }

    public void setHandicapAccessibility(int handicapAccessibility) {
        this.handicapAccessibility = handicapAccessibility;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public void setNoOfSeat(int noOfSeat) {
        this.noOfSeat = noOfSeat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportWeight(String supportWeight) {
        this.supportWeight = supportWeight;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehiclePlatNo(String vehiclePlatNo) {
        this.vehiclePlatNo = vehiclePlatNo;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    /**
     * Keeps the passed reference, so the caller and this object share one list and later changes
     * to it are visible through both.
     */
    public void setVehicleTypeList(List<VehicleTypeListItem> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }

    /**
     * Built from the getters and includes every field. vehicleTypeList prints through
     * List.toString, which calls each item's own toString, and null values print as "null".
     */
    @Override
    public String toString() {
        return "GetVehicleDetailsPojo(messageCode=" + getMessageCode() + ", vehicleColor=" + getVehicleColor() + ", vehicleTypeId=" + getVehicleTypeId() + ", noOfSeat=" + getNoOfSeat() + ", handicapAccessibility=" + getHandicapAccessibility() + ", childSeatAccessibility=" + getChildSeatAccessibility() + ", manufactureName=" + getManufactureName() + ", modelName=" + getModelName() + ", vehiclePlatNo=" + getVehiclePlatNo() + ", modelYear=" + getModelYear() + ", message=" + getMessage() + ", supportWeight=" + getSupportWeight() + ", vehicleTypeList=" + getVehicleTypeList() + ", status=" + getStatus() + ")";
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getNoOfSeat() {
        return noOfSeat;
    }

    public int getHandicapAccessibility() {
        return handicapAccessibility;
    }

    public int getChildSeatAccessibility() {
        return childSeatAccessibility;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVehiclePlatNo() {
        return vehiclePlatNo;
    }

    public int getModelYear() {
        return modelYear;
    }

    public String getMessage() {
        return message;
    }

    public String getSupportWeight() {
        return supportWeight;
    }

    public List<VehicleTypeListItem> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public int getStatus() {
        return status;
    }
}
