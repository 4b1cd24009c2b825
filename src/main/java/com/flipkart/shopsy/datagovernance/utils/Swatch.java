/*
 * Plain pair of an attribute and the chosen option, both set once in the constructor.
 */
package com.flipkart.shopsy.datagovernance.utils;

public class Swatch {
    String attribute;
    String option;

    public Swatch(String attribute, String option) {
        this.attribute = attribute;
        this.option = option;
    }
}
