/*
 * Serializable customer record; JSON key "isCustomer" maps to the customer flag.
 */
package app.storage3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    public String name;
    public String email;
    @SerializedName("isCustomer")
    @Expose
    public boolean customer;
}
