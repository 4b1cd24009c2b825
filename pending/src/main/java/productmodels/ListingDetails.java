/*
 * Listing model that adds to ListingBase: price info, two grouped images, offers, several status
 * flags, a badge, wrapped section and list data, and a review summary.
 */
package productmodels;

import java.util.List;

import app.model4.Page;
import app.model4.Text;

import app.product.model.ProductPageData;
import app.catalog.GroupedItems;

import app.offers.Offer;
import app.review.ReviewSummary;
import app.serviceability.Badge;
import wrapper.ValueWrapper;

public class ListingDetails extends ListingBase {
    public ProductPageData priceInfo;
    public GroupedItems primaryImage;
    public GroupedItems secondaryImage;
    public List<Offer> offers;
    /**
     * The boxed Boolean flags can stay null when unset, unlike the primitive isFeatured and
     * isExpanded, which default to false.
     */
    public Boolean isSponsored;
    public Boolean isPromoted;
    public boolean isFeatured;
    public boolean isExpanded;
    public Boolean isSelected;
    public Badge badge;
    public ValueWrapper<Text> sectionData;
    public ValueWrapper<Page> listItems;
    public ReviewSummary reviewSummary;
}
