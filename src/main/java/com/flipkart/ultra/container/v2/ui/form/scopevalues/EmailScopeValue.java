/*
 * An email address for the form with a verified flag, which is kept by ParcelableScopeValue. The
 * one-argument constructor marks the address unverified, and toString gives "" for a null address.
 */
package com.flipkart.ultra.container.v2.ui.form.scopevalues;

import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;

public class EmailScopeValue extends ParcelableScopeValue {
    private final String email;

    public EmailScopeValue(String email) {
        this(email, false);
    }

    public EmailScopeValue(String email, boolean verified) {
        super(verified);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return email == null ? "" : email;
    }
}
