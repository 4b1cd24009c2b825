/*
 * A gender choice held as a Gender constant.
 */
package com.flipkart.ultra.container.v2.ui.form.scopevalues;

import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;

public class GenderScopeValue extends ParcelableScopeValue {
    public enum Gender {
        /**
         * Each title is the text the form shows. Because UNKNOWN's title is empty, toString prints
         * UNKNOWN the same way as a null gender, as "".
         */
        MALE("Male"), FEMALE("Female"), UNKNOWN("");

        private final String title;

        Gender(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Gender gender;

    public GenderScopeValue(Gender gender) {
        this.gender = gender;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * The gender's title, so an unknown gender is an empty value.
     */
    @Override
    public String toString() {
        return gender == null ? "" : gender.getTitle();
    }
}
