package app.ui.widget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.ProductListWidget;

/**
 * LIST_VIEW of TRANSACT_PARTIAL_FAILURE: lists the widget's items as ProductListWidget does; a
 * drawing of its own is shown nowhere in the tree.
 */
public class ScrollListWidget extends ProductListWidget {
}
