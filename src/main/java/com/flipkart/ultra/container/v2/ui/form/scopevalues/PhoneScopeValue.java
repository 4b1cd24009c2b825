/*
 * A phone number for the form with a verified flag, which is kept by ParcelableScopeValue. The
 * one-argument constructor marks it unverified, and toString gives "" for a null number.
 */
package com.flipkart.ultra.container.v2.ui.form.scopevalues;

import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;

public class PhoneScopeValue extends ParcelableScopeValue {
    private final String phone;

    public PhoneScopeValue(String phone) {
        this(phone, false);
    }

    public PhoneScopeValue(String phone, boolean verified) {
        super(verified);
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return phone == null ? "" : phone;
    }
}
