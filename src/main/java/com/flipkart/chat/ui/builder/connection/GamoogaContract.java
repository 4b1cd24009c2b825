/*
 * Holds string names for the friends and contacts-update API calls.
 */
package com.flipkart.chat.ui.builder.connection;

public class GamoogaContract {

    public static final String API_GET_FRIENDS = "FRIENDS";
    public static final String API_CONTACT_UPDATE = "CONTACTS_UPDATE";
}
