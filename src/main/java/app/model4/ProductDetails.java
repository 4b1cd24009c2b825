/*
 * Serializable holder of product data with only public fields and no behaviour: naming, pricing,
 * media, attributes, seller, badge and availability, plus timestamp and count. Callers read and
 * write fields directly, so nothing here validates or links them.
 */
package app.model4;

import app.cache.entity.CacheRecord;
import productdata.ProductCardTag;
import app.cart.model.NavigationData;
import app.cart.model.TypedContent;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import app.product.model.ProductOfferDetails;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductSectionList;
import app.product.model.ProductTokenData;
import app.tag.TagInfo;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.product.Titles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetails implements Serializable {
    /**
     * Boxed, so null means no timestamp was set, unlike the primitive isAvailable which defaults
     * to false.
     */
    public Long timestamp;
    /**
     * Starts as an empty list, so reads need no null check unless a caller assigns null.
     */
    public List<CacheRecord> tags = new ArrayList<>();
    public Integer count;
    public String category;


    public ProductSectionList rating;
    public String url;

    public String name;
    public String description;
    public TagInfo brand;
    public ValueWrapper<ProductBaseWidget> thumbnails;
    public ValueWrapper<ProductBaseWidget> primaryImages;
    public List<ValueWrapper<ProductOfferDetails>> videos;
    public String subtitle;
    public boolean isAvailable;
    public ProductPriceDetail offer;
    public NavigationData reviewSummary;
    public List<ProductContentData> attributes;
    public List<ProductCardTag> images;
    public List<ProductContentData> highlights;
    public Titles titles;
    public String color;
    public String size;
    public String material;
    public Map<String, String> extraInfo;
    public TypedContent seller;
    /**
     * Also starts empty rather than null.
     */
    public List<Integer> ids = new ArrayList<>();
    public ProductTokenData badge;
    public String title;
    public String label;
}
