/*
 * Extends BaseList over Widget with a page title, a retry count and callout options.
 */
package app.data2;

import app.model.order.BaseList;
import app.ui.CalloutData;

public class PageResponse extends BaseList<Widget> {
    public String title;
    public int retryCount;
    public CalloutData options;
}
