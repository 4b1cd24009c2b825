/*
 * Groups a page type, widget info, widget page info and a context manager into one holder, filled
 * by the constructor, with public fields that callers read or change directly.
 */
package com.flipkart.shopsy.newmultiwidget;

import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;

public class WidgetPageContext2 {

    public PageTypeUtils pageType;
    public WidgetInfo widgetInfo;
    public WidgetPageInfo widgetPageInfo;
    public ContextManager contextManager;

    public WidgetPageContext2(PageTypeUtils pageType, WidgetInfo widgetInfo, WidgetPageInfo widgetPageInfo, ContextManager contextManager) {
        this.pageType = pageType;
        this.widgetInfo = widgetInfo;
        this.widgetPageInfo = widgetPageInfo;
        this.contextManager = contextManager;
    }
}
