/*
 * Ad identifiers and result count of a search response, held as public fields.
 */
package models;

import java.io.Serializable;

/**
 * Model read and written by SearchResponseTypeAdapter.
 */
public class AdInfo implements Serializable {
    public String responseId;
    /**
     * Primitive, so an absent count reads 0; adSymbolDisabled below is boxed and may be null.
     */
    public int numResults;
    public String bannerId;
    public String impressionId;
    public String productId;
    public String listingId;
    public String marketplaceId;
    public Boolean adSymbolDisabled;
}
