/*
 * Declares a detail page model that extends the shared page fields of PageData with product-level
 * content such as a rating, a sku, specs and reviews. It adds widgets for the primary content and
 * the page title, raw JSON banners, navigation links, and slot sections keyed by name. A separate
 * set of excluded keys, tracking context and seo data travel with the page.
 */
package app.model8;

import app.cart.model.NavigationData;

import app.data.model.ValueEntry;

import app.ui.AttributeValue;

import cyvalor.CyvaLorItem;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import app.policy.PolicyBundle;
import model.product.ProductModel;
import tracking.DalvoRix;

public class DetailPage extends PageData {

    public String description;
    public Integer rating;
    public boolean available;
    /**
     * Boxed, so it stays null when no value is set, unlike the primitive available flag above.
     */
    public Boolean featured;
    public boolean expanded;
    public Widget primaryWidget;
    public Map<String, NavigationData> links;
    public JsonObject banner;
    public JsonObject footerBanner;
    public ValueEntry media;
    public ExcludedKeys excluded;

    public String sku;

    /**
     * Nested string keys reach one attribute value, as specs.get(group).get(name).
     */
    public Map<String, Map<String, AttributeValue>> specs;
    /**
     * Each key maps to its own list of review items.
     */
    public Map<String, List<CyvaLorItem>> reviews;

    public ProductModel layoutParams;
    public String pageSubTitle;
    public DalvoRix dalvoRix;
    public Widget pageTitleWidget;
    public Map<String, BaseSection> pageLevelSlots;
    public Object pageContext;
    public Tracking trackingContext;
    public PolicyBundle seoData;
}
