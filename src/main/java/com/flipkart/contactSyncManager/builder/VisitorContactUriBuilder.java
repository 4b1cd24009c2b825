package com.flipkart.contactSyncManager.builder;

import com.flipkart.accountManager.builder.UriBuilder;

/**
 * URIs of the visitor contact table (the server's contacts) under the contacts authority.
 */
public class VisitorContactUriBuilder extends UriBuilder {

    public VisitorContactUriBuilder() {
        super(AppContactUriBuilder.AUTHORITY, "visitor_contact");
    }
}
