/*
 * Describes one listing with its ids, titles, media, quantity and availability tag, plus callouts,
 * rating, grade, seller and a wrapped nudge.
 */
package widgetvalue;

import app.data.collections.ItemGroup;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ListingValueTypeAdapter.
 */
public class ListingWidgetValue implements Serializable {
    public String type;
    public String id;
    public String listingId;
    public Titles titles;
    public ItemGroup media;
    /**
     * Primitive int, so an unset quantity reads as zero.
     */
    public int quantity;
    public String availabilityTag;
    public List<String> callouts;
    /**
     * Wraps a NudgeWidgetValue, so the nudge brings its own action, tracking and render type.
     */
    public ValueWrapper<widgetvalue.NudgeWidgetValue> mediaInfo;
    public RatingValue ratingValue;
    public app.tag.TagInfo grade;
    public cart.SellerInfo seller;
}
