/*
 * Holds one product screen payload as public fields on a BaseEntity subclass. Five fields (info,
 * image, technical, price and description) share the type Wrapper<SponsoredItem>, so only the
 * field name separates them, while products is a list of ProductDetails wrappers. Every field
 * starts null.
 */
package app.screen;

import java.util.List;

import app.model4.AnnouncementValue;
import app.model4.ButtonData2;
import app.model4.CountData;

import app.product.model.ProductPageData;
import app.catalog.ProductDetails;
import app.catalog.SponsoredItem;

import app.common.Wrapper;
import app.highlight.Spotlight;
import app.media.PhotoGallery;
import app.tracking.TrackingInfo;

import app.model8.BaseEntity;

public class ProductScreen extends BaseEntity {
    public Wrapper<SponsoredItem> info;
    public Wrapper<SponsoredItem> image;
    public Wrapper<SponsoredItem> technical;
    public TrackingInfo tracking;
    public Wrapper<SponsoredItem> price;
    public Wrapper<SponsoredItem> description;
    public Wrapper<AnnouncementValue> reviews;
    public Wrapper<ButtonData2> relationships;
    public Wrapper<ProductPageData> cart;
    public Wrapper<CountData> correlation;
    public Wrapper<Spotlight> sort;
    public PhotoGallery photos;
    public List<Wrapper<ProductDetails>> products;
}
