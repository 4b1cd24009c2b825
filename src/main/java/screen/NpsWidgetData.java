/*
 * Collects a widget's parts: multimedia components; wishlist, share, try-on, try-the-shade and
 * show-similar actions as wrapped SponsoredItems; an announcement, offer button, single-attribute
 * swatch, trust-marker callout and spotlight; plus floating-action and AR data.
 */
package screen;

import app.product.model.ProductPageData;
import app.catalog.ProductDetails;
import app.catalog.SponsoredItem;
import app.model4.AnnouncementValue;
import app.model4.ButtonData2;
import app.model4.CountData;
import widgetdata.ProductViewWidgetData;
import floatingaction.FloatingActionValues;
import java.io.Serializable;
import java.util.List;
import spotlight.Spotlight;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsWidgetDataTypeAdapter.
 */
public class NpsWidgetData implements Serializable {
    /**
     * A list, with each element in its own ValueWrapper.
     */
    public List<ValueWrapper<ProductDetails>> multimediaComponents;
    public ValueWrapper<SponsoredItem> wishlistAction;
    public ValueWrapper<SponsoredItem> shareAction;
    /**
     * Not in a ValueWrapper, unlike most fields here; arWidgetData is also bare.
     */
    public FloatingActionValues floatingActionValues;
    public ValueWrapper<SponsoredItem> virtualTryOnAction;
    public ValueWrapper<SponsoredItem> tryTheShadeAction;
    public ValueWrapper<AnnouncementValue> productDetailsAnnouncement;
    public ValueWrapper<ButtonData2> offerButton;
    public ValueWrapper<ProductPageData> singleAttributeSwatch;
    /**
     * CountData in a ValueWrapper, not a SponsoredItem like the action fields.
     */
    public ValueWrapper<CountData> trustMarkerCallout;
    public ValueWrapper<Spotlight> spotlight;
    public ValueWrapper<SponsoredItem> showSimilarAction;
    public ProductViewWidgetData arWidgetData;
}
