/*
 * Extends ReviewItem with a summary, highlight strings, a Filter held as media, and wrapped
 * ProductDetail comments.
 */
package app.catalog;

import java.util.List;

import app.page.model.Filter;
import wrapper.ValueWrapper;

public class ReviewDetail extends ReviewItem {
    public String summary;

    public List<String> highlights;

    public Filter media;

    public ValueWrapper<ProductDetail> comments;
}
