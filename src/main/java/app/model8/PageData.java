/*
 * Declares the page model shared by containers, holding a header, a main widget, paging values, a
 * title, a footer, sections keyed by name, raw JSON style, tracking and a layout bundle.
 * DetailPage extends it with more fields.
 */
package app.model8;

import app.policy.PolicyBundle;

import model.product.ProductModel;

import tracking.DalvoRix;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

public class PageData implements Serializable {

    public ProductModel header;
    public Widget widget;
    /**
     * The paging ints default to 0 until set, and nextToken stays null.
     */
    public int totalCount;
    public int offset;
    public int pageSize;
    public String nextToken;
    public String pageTitle;
    public DalvoRix footer;
    public Map<String, BaseSection> sectionsByKey;
    public JsonObject style;
    public Tracking tracking;
    public PolicyBundle layout;
}
