/*
 * Plain mutable holder for one vehicle's details. It mixes free-text values kept as strings with
 * numeric ids and counts kept as ints, plus a list of required documents. Each field has its own
 * getter and setter, and nothing checks, converts or copies values. Because it implements
 * Serializable, it can be passed whole through Java serialization. That succeeds only if the
 * document list and its items can be serialized too.
 */
package com.valroto.jek.driver.model;

import com.valroto.jek.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;

import java.io.Serializable;
import java.util.List;

public class ModelManageVehicle implements Serializable {

    private String manufactureName;
    private String modelName;
    private String modelYear;
    private String vehiclePlatNo;
    private String vehicleColor;
    /**
     * Weight is kept as text, so any numeric use needs parsing by the caller.
     */
    private String supportWeight;
    private String bikeRideSubServiceType;
    /**
     * Int fields start at 0 until set, so 0 here cannot be told apart from a value never assigned.
     */
    private int vehicleTypeId;
    private int noOfSeat;
    private int serviceType;
    /**
     * The getter and setter hand over this reference directly, so a caller's later changes to the
     * list show up in this object.
     */
    private List<RequiredDocumentListItem> listRequiredDocument;
    /**
     * Stored as an int rather than a boolean, and no value range is enforced here.
     */
    private int handicapAccessibility;
    private int childSeatAccessibility;

    public String getSupportWeight() {
        return supportWeight;
    }

    public void setSupportWeight(String supportWeight) {
        this.supportWeight = supportWeight;
    }

    public String getBikeRideSubServiceType() {
        return bikeRideSubServiceType;
    }

    public void setBikeRideSubServiceType(String bikeRideSubServiceType) {
        this.bikeRideSubServiceType = bikeRideSubServiceType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public List<RequiredDocumentListItem> getListRequiredDocument() {
        return listRequiredDocument;
    }

    public void setListRequiredDocument(List<RequiredDocumentListItem> listRequiredDocument) {
        this.listRequiredDocument = listRequiredDocument;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getVehiclePlatNo() {
        return vehiclePlatNo;
    }

    public void setVehiclePlatNo(String vehiclePlatNo) {
        this.vehiclePlatNo = vehiclePlatNo;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getNoOfSeat() {
        return noOfSeat;
    }

    public void setNoOfSeat(int noOfSeat) {
        this.noOfSeat = noOfSeat;
    }

    public int getHandicapAccessibility() {
        return handicapAccessibility;
    }

    public void setHandicapAccessibility(int handicapAccessibility) {
        this.handicapAccessibility = handicapAccessibility;
    }

    public int getChildSeatAccessibility() {
        return childSeatAccessibility;
    }

    public void setChildSeatAccessibility(int childSeatAccessibility) {
        this.childSeatAccessibility = childSeatAccessibility;
    }
}
