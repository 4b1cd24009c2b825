/*
 * Groups a Measurement with RangeRecord entries and Wrapper values; ExtendedCollection extends it,
 * and CartSummary, ProductDetail, ProductItem and RatingBlock hold one.
 */
package app.catalog;

import java.util.List;

import app.listing.RangeRecord;
import app.model4.BaseModel;

public class ItemCollection extends BaseModel {
    public Measurement measurement;

    public List<RangeRecord> entries;

    /**
     * Wrapper has no type argument here, so the list takes any subclass, such as PageWrapper or
     * OfferWrapper.
     */
    public List<Wrapper> wrappers;
}
