package com.flipkart.shopsy.newmultiwidget.ui;

import android.content.Context;

import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;

/**
 * BottomSheetTask for a navigation started from a widget of a page. The page type, widget
 * position (-1 when unknown), context manager, widget info and impression ids describe where the
 * navigation came from; the conversion does not depend on them.
 */
public class WidgetDispatchTask extends BottomSheetTask {
    protected final PageTypeUtils pageType;
    protected final int widgetPosition;

    public WidgetDispatchTask(Context context, PageTypeUtils pageType) {
        this(context, pageType, -1);
    }

    private WidgetDispatchTask(Context context, PageTypeUtils pageType, int widgetPosition) {
        super(context);
        this.pageType = pageType;
        this.widgetPosition = widgetPosition;
    }

    public WidgetDispatchTask(Context context, PageTypeUtils pageType, int widgetPosition, ContextManager contextManager,
                              WidgetInfo widgetInfo, ImpressionInfo tabImpressionId, String baseImpressionId) {
        this(context, pageType, widgetPosition);
    }
}
