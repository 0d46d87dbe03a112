/*
 * Carries one stop from a ride's address list as text plus latitude and longitude, all kept as
 * strings exactly as the JSON gives them; nothing here parses or checks the coordinates.
 */
package com.valroto.jek.driver.pojo.transportRideInvoice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance pass through Java serialization, such as Android Intent extras;
 * with no serialVersionUID declared, the JVM derives one from the class shape, so changing the
 * fields breaks reading copies written before.
 */
public class AddressListItem implements Serializable {

    @SerializedName("address_long")
    private String addressLong;

    @SerializedName("address_lat")
    private String addressLat;

    @SerializedName("address")
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLong(String addressLong) {
        this.addressLong = addressLong;
    }

    public String getAddressLong() {
        return addressLong;
    }

    @Override
    public String toString() {
        return
                "AddressList{" +
                        "address = '" + address + '\'' +
                        ",address_lat = '" + addressLat + '\'' +
                        ",address_long = '" + addressLong + '\'' +
                        "}";
    }
}
