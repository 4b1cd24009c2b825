package app.model.page;

import app.document.Entry;

import app.catalog.ProductDetail;

import com.flipkart.rome.datatypes.response.product.Titles;

import java.util.List;

import productmodels.ReviewEntry;

import productmodels.SerialLabel;

import app.model4.BaseModel;

/**
 * Plain data holder. Every field is public and starts unset, so readers must handle null strings,
 * lists and references.
 */
public class PageData extends BaseModel {

    public String label;

    public String tagline;

    public String heading;

    public String subtitle;

    public String pageUrl;

    public String caption;

    public String description;

    public Entry action;

    public List<SerialLabel> items;



    public PageLinks header;

    public String footer;



    public ProductDetail meta;

    /**
     * Both booleans default to false until set.
     */
    public boolean cacheable;

    public boolean hasFooter;

    @Deprecated
    public boolean legacyFlag;

    public Titles titles;

    public List<ReviewEntry> sections;
}
