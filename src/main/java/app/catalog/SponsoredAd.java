/*
 * Adds a RangeFilter, subtitle, text and state strings, and another Page to SponsoredItem.
 */
package app.catalog;

import app.model4.Page;

public class SponsoredAd extends SponsoredItem {
    public RangeFilter range;

    public String subtitle;
    public String text;
    public String state;
    public Page addToCartTeenyIcon;
}
