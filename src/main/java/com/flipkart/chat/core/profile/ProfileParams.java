package com.flipkart.chat.core.profile;

/**
 * The user's chat profile name, as sent to update it.
 */
public class ProfileParams {

    String firstName;
    String lastName;

    ProfileParams() {
    }

    public ProfileParams(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
