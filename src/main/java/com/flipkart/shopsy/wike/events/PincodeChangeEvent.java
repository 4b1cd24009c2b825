package com.flipkart.shopsy.wike.events;

/**
 * Posted when the user picks another delivery pincode.
 */
public class PincodeChangeEvent {
    private final String pincode;

    public PincodeChangeEvent(String pincode) {
        this.pincode = pincode;
    }

    public String getPincode() {
        return pincode;
    }
}
