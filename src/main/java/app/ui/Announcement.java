/*
 * ContentBase subtype gathering images, text lines, callouts, wrapped product attributes, a
 * Timer2, links and time bounds for one content item.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.model17.ContentModel;
import app.product.model.ProductAttributeItem;
import java.util.List;

public class Announcement extends ContentBase {
    public ImageComponent image;
    public ImageComponent icon;
    public String title;
    public String subtitle;
    public List<CalloutData> callouts;
    public ContentModel model;
    public List<ValueWrapper<ProductAttributeItem>> attributes;
    public Timer2 timer;
    public String label, url;
    public String text;
    public String header;
    public String footer;
    public String caption;
    public String deepLink;
    /**
     * startTime and endTime are boxed Long, so null marks an unset bound instead of 0.
     */
    public Long startTime;
    public Long endTime;
    public List<RangeRecord> ranges;
}
