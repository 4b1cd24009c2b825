/*
 * Registration result holding a name, phone number, secure token and visitor id. There are no
 * setters, so the private fields are filled only by reflection-based mapping or stay null.
 */
package com.flipkart.chat.ui.builder.model;

public class RegistrationSuccess
{
    private String name;
    private String phoneNumber;
    private String secureToken;
    private String visitorId;

    public RegistrationSuccess()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getSecureToken()
    {
        return secureToken;
    }

    public String getVisitorId()
    {
        return visitorId;
    }
}
