/*
 * Holds a unit string, a nullable Integer value and a Dimensions range.
 */
package app.catalog;

import java.io.Serializable;

import payloads.Dimensions;

public class Measurement implements Serializable {
    public String unit;

    public Integer value;

    public Dimensions range;
}
