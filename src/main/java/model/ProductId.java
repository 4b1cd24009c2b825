package model;

import java.io.Serializable;

/**
 * Model read and written by ProductIdTypeAdapter.
 */
public class ProductId implements Serializable {
    public String productId;
    public String listingId;
}
