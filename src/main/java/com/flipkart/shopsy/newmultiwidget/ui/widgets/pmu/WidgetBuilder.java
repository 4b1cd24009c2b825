/*
 * Declares a fluent setup contract: each setter returns a WidgetBuilder so calls can be chained,
 * as ProductRecyclerWidget does with setContext, setClickListener and setDGWidgetInterface on a
 * ProductWidgetBuilder.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;

import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import layout.LayoutDetails;

interface WidgetBuilder {
    WidgetBuilder setWidgetLayout(LayoutDetails layoutDetails);
    WidgetBuilder setWidgetPageInfo(WidgetPageInfo widgetPageInfo);
    WidgetBuilder setClickListener(View.OnClickListener clickListener);
    WidgetBuilder setContext(Context context);
    WidgetBuilder setHeader(ValueWrapper<WidgetHeader> widgetHeader);
    WidgetBuilder setDGWidgetInterface(TrackableWidget trackableWidget);

}
