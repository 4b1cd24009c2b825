/*
 * UI component model for a section of product entries, with a banner, heading, subheading, link
 * and list of ranges.
 */
package app.model.product;

import model.TitleBlockValue;

import wrapper.ValueWrapper;

import app.ui.Announcement;
import app.ui.BaseComponent;

import java.util.List;

public class ProductSection extends BaseComponent {
    public TitleBlockValue banner;
    public String heading;
    public ValueWrapper<Announcement> link;
    public List<ProductDetails> entries;
    public List<ProductRange> ranges;
    public String subheading;
}
