/*
 * Extends TitleInfo with the fields of one image card. scale starts at 1 and loaded starts false.
 * priority is an Integer, so it can be null, unlike the int and boolean fields.
 */
package app.widget.model;

import app.catalog.TitleInfo;
import data.settings.SettingsEntry;
import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.model4.Page;
import app.data.collections.ItemGroup;

public class ImageWidgetData extends TitleInfo {
    public ProductContentData action;
    public SettingsEntry icon;
    public CalloutData caption;
    public int scale = 1;

    public Page badge;

    public boolean clickable;

    public boolean loaded = false;

    public Integer priority;

    public String id;
    public String listingId;
    public ItemGroup media;
}
