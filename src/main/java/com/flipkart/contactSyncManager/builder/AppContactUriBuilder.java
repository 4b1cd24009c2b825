package com.flipkart.contactSyncManager.builder;

import com.flipkart.accountManager.builder.UriBuilder;

/**
 * URIs of the contact tables and views under the contacts authority; by default the phone book
 * table.
 */
public class AppContactUriBuilder extends UriBuilder {

    public static final String AUTHORITY = "com.flipkart.provider.AppContact";

    public AppContactUriBuilder() {
        this("phone_book_contact");
    }

    public AppContactUriBuilder(String tableName) {
        super(AUTHORITY, tableName);
    }
}
