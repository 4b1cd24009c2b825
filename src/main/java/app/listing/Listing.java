/*
 * Serializable record of public, mutable listing fields; the boxed Integer and Double fields stay
 * null when unset, while active defaults to false.
 */
package app.listing;

import app.ui.ImageComponent;

import java.io.Serializable;

public class Listing implements Serializable {
    public String code;
    public String label;
    public String category;
    public String region;
    public String locale;
    public ImageComponent amount;
    public Integer quantity;
    public boolean active;
    public Integer rank;
    public Double latitude;
    public Double longitude;
}
