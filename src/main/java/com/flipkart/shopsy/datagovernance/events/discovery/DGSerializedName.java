/*
 * Holds short string keys as constants in a class that cannot be instantiated or subclassed. Some
 * values equal literal keys written in the discovery events' annotations, such as "st", "pv", "f"
 * and "iid".
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

public class DGSerializedName {
    public static final String EVENT_NAME = "en";
    public static final String EVENT_TIME = "t";
    public static final String FIRST_VIEW = "f";
    public static final String VIEWABILITY_START_TIME = "st";
    public static final String PERCENTAGE_VIEW = "pv";
    public static final String WIDGET_IMPRESSION_ID = "iid";
    public static final String CONTENT_IMPRESSION_ID = "ciid";

    /**
     * The private constructor leaves the static constants as the only way to use this class.
     */
    private DGSerializedName(){
    }
}
