/*
 * Holds two components, each in a ValueWrapper: a review image widget item and an extended widget
 * page for product reviews.
 */
package review;

import app.model.widget.ExtendedWidgetPage;
import app.model.widget.WidgetItem;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ReviewValueComponentsAdapter.
 */
public class ReviewValueComponents implements Serializable {
    public ValueWrapper<WidgetItem> reviewImageComponent;
    public ValueWrapper<ExtendedWidgetPage> productReviewComponent;
}
