package app.catalog;

/**
 * Adds a range to SponsoredItem and inherits all its ButtonData fields too.
 */
public class SponsoredAd extends SponsoredItem {
    public RangeFilter range;
}
