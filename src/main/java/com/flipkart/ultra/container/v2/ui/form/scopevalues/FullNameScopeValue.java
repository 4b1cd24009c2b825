/*
 * A first and a last name kept as separate parts, either of which may be null. toString joins them
 * and trims the result: first "A" with a null last name gives "A ", trimmed to "A".
 */
package com.flipkart.ultra.container.v2.ui.form.scopevalues;

import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;

public class FullNameScopeValue extends ParcelableScopeValue {
    private final String firstName;
    private final String lastName;

    public FullNameScopeValue(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name with one space between; "" when both are missing.
     */
    @Override
    public String toString() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }
}
