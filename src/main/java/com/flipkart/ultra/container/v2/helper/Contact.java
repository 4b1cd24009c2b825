/*
 * An immutable name and phone-number pair whose two fields Gson serializes under the keys "name"
 * and "phoneNumber".
 */
package com.flipkart.ultra.container.v2.helper;

import com.google.gson.annotations.SerializedName;

public class Contact {
    @SerializedName("name")
    private final String name;
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
