/*
 * One product's catalog data, held as public fields with no behaviour: titles, prices, images,
 * specifications, swatches, seller listings and analytics data. Nested models carry the richer
 * parts. alsoSee makes the type recursive, so a product can embed further ProductInfo objects.
 */
package app.model.catalog;

import app.ui.BaseComponent;
import com.flipkart.mapi.model.discovery.Analytics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import com.flipkart.mapi.model.component.data.renderables.ProductImage;
import review.Ugc;

/**
 * Model read and written by ProductInfoTypeAdapter2.
 */
public class ProductInfo extends BaseComponent implements Serializable {
    public String productAltImage;
    public String productPageUrl;
    public boolean shouldOverlayOfferImage;
    public String mainTitle;
    public String subTitle;
    public boolean isEbook;
    public boolean isBundle;
    public String sizeChartUrl;
    public SizeChartInfo sizeChart;
    public CheapestEmi cheapestEmi;
    public int lastUpdatedTimeStamp;
    public String requestId;
    public Analytics omnitureData;
    public boolean showMrp;
    /**
     * mrp and sellingPrice are ints here, unlike the double sellingPrice in each MarketplaceItem.
     */
    public int mrp;
    public int sellingPrice;
    public boolean enableCheckout;
    public ArrayList<OfferInfo> offers;
    public String productStatus;
    public String minListingId;
    public ArrayList<String> titleNote;
    public ArrayList<String> keySpecs;
    public String warranty;
    public String vertical;
    public String productErrorImage;
    public String primaryImageId;
    public String pin;
    public int infoLevel;
    public String productId;
    public String preferredListingId;
    /**
     * A two-level map: an outer string key, then an inner string key leading to a ProductImage.
     */
    public Map<String, Map<String, ProductImage>> productMultipleImage;
    public Map<String, String> dynamicImageUrl;
    public Ugc ugc;
    public Map<String, Swatch> swatch;
    public ArrayList<KeyValue> productSpecification;
    public String itemId;
    public AndroidInfo appExtras;
    public ArrayList<ProductInfo> alsoSee;
    public ProductDescription productDescription;
    /**
     * Holds one entry per seller listing of this product.
     */
    public ArrayList<MarketplaceItem> marketplace;
    public PriceDetails priceWidget;
    public NewProductVersion newProductVersion;
    public boolean visualDiscoverEnabled;
    public String smartUrl;
    public String fetchId;
    public String divider;
}
