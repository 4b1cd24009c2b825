package com.flipkart.contactSyncManager.model;

import com.flipkart.accountManager.annotation.Table;

/**
 * Represents Cross App Syncable Contact
 */

@Table(includeFields = true, name = "visitor_phone_book_contact")
public class VisitorPhoneBookContact extends AppContact {
}
