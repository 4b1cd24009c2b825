/*
 * Data holder for a page response: text fields, a list of widgets plus named widget slots, section
 * and cache maps, layout, session and product data, and basket error info, with no behaviour.
 */
package app.model.page;

import app.document.Entry;

import app.catalog.ProductDetail;

import com.flipkart.rome.datatypes.response.product.Titles;

import java.util.List;
import java.util.Map;

import app.cart.model.NavigationData;
import app.model.checkout.Banner;
import app.model.widget.TrackingInfo;
import app.model8.DetailContainer;
import app.model8.LayoutConfig;
import app.model8.Widget;
import app.product.model.ProductOfferDetails;
import wrapper.ValueWrapper;

import app.model4.BaseModel;
import basketerror.BasketErrorInfo;

public class PageData extends BaseModel {

    public String label;

    public String tagline;

    public String heading;

    public String subtitle;

    public String pageUrl;

    public String caption;

    public String description;

    public Entry action;

    public List<Widget> items;

    /**
     * Five widget slots declared together; each is null until assigned.
     */
    public Widget selected, legacyHeader, sidebar, footerNav, promo;

    /**
     * Maps a string key to a list of wrapped product offer details.
     */
    public Map<String, List<ValueWrapper<ProductOfferDetails>>> sectionItems;

    public DetailContainer banner;

    public TrackingInfo layout;

    public Map<String, LayoutConfig> cache;

    public NavigationData session;



    public Widget header;

    public Widget footer;



    public ProductDetail meta;

    public boolean cacheable;

    public boolean hasFooter;

    @Deprecated
    public boolean legacyFlag;

    public Titles titles;

    public Map<String, Banner> sections;

    public BasketErrorInfo errorInfo;
}
