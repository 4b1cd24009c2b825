package app.model.listing;

import java.io.Serializable;

/**
 * Serializable holder for a product's title, subtitle and image URL.
 */
public class ProductSummary implements Serializable {
    public String title;
    public String subtitle;
    public String imageUrl;
}
