/*
 * Stores name, email, phone, address and city strings, all nullable.
 */
package app.catalog;

import app.model4.BaseModel;

public class ContactInfo extends BaseModel {
    public String name;

    public String email;

    public String phone;

    public String address;

    public String city;
}
