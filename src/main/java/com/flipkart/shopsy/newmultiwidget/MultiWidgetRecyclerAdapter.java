/*
 * Binds widget rows from a WidgetModelCursor into a RecyclerView. WidgetRegistry maps each row's
 * widget type, screen name and details to a view type, and maps that view type back to a Widget
 * for new view holders. Binding first gives the holder's widget the context manager and impression
 * ids. It then hands over the row's details, a WidgetPageInfo built from the row's tracking data
 * and adapter position, and the host. When the config manager enables widget load tracking, binds
 * are timed with one PerfTrace tagged with position, type and screen name.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.view.ViewGroup;

import app.perf.PerfTrace;
import app.database.WidgetDetails;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;

class MultiWidgetRecyclerAdapter extends ViewabilityMultiWidgetAdapter<WidgetViewHolder, WidgetModelCursor> {

  private final WidgetHost widgetViewFactory;
  protected ContextManager contextManager;
  protected final WidgetRegistry widgetRegistry;
  public String screenName;
  protected final MultiWidgetCallback actionListener;
  private ImpressionInfo impressionInfo;
  private String baseImpressionId;
  /**
   * Null unless load tracking was enabled when the adapter was built; the same tracer is reused
   * for every bind.
   */
  PerfTrace loadTracer;

  MultiWidgetRecyclerAdapter(WidgetHost widgetViewFactory,
                             Context context,
                             WidgetModelCursor widgetModelCursor,
                             String screenName,
                             MultiWidgetCallback listener,
                             ContextManager contextManager,
                             ImpressionInfo impressionInfo, String baseImpressionId) {
    super(context, widgetModelCursor);
    setHasStableIds(true);
    this.widgetViewFactory = widgetViewFactory;
    this.screenName = screenName;
    this.contextManager = contextManager;
    this.widgetRegistry = WidgetRegistry.registerWidgets();
    this.actionListener = listener;
    this.impressionInfo = impressionInfo;
    this.baseImpressionId = baseImpressionId;
    if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isWidgetLoadTrackingEnabled()) {
      this.loadTracer = new PerfTrace();
    }
  }

  private void putAnalyticsAttributes(WidgetDetails details, WidgetViewHolder holder) {
    if (loadTracer != null) {
      // These attributes are added after startLoadTrace, so they land on the trace running for the
      // current bind.
      loadTracer.putAttribute("position", holder.getAdapterPosition());
      loadTracer.putAttribute("viewType", details.getWidget_type() + ":" + details.getWidget_view_type());
      loadTracer.putAttribute("screenName", screenName);
    }
  }

  private void startLoadTrace() {
    if (loadTracer != null) {
      loadTracer.startTrace("WIDGET_LOAD_TIME");
    }
  }

  private void stopLoadTrace() {
    if (loadTracer != null) {
      loadTracer.stopTrace();
    }
  }

  @Override
  public int getItemViewType(int position) {
    WidgetModelCursor cursor = getCursor();
    // Rows the cursor cannot reach, or rows without widget details, get view type 0.
    if (cursor != null && cursor.moveToPosition(position)) {
      WidgetDetails details = cursor.getWidget();
      return details != null ? widgetRegistry.get(details.getWidget_type(), screenName, details) : 0;
    } else {
      return 0;
    }
  }

  public void setBaseImpressionId(String baseImpressionId) {
    this.baseImpressionId = baseImpressionId;
  }

  @Override
  public void onBindViewHolder(WidgetViewHolder holder, WidgetModelCursor cursor) {
    startLoadTrace();
    final WidgetDetails details = cursor.getWidget();
    if (details != null) {
      putAnalyticsAttributes(details, holder);
      // The holder's adapter position at bind time is used both here and in the analytics
      // attribute.
      WidgetPageInfo pageInfo = new WidgetPageInfo(details.getWidget_tracking(), holder.getAdapterPosition(), impressionInfo);
      Widget base = holder.getBaseWidget();
      // The context manager and impression ids are set before bindData, so the widget already has
      // them while it binds.
      base.setContextManager(contextManager, impressionInfo, baseImpressionId);
      base.bindData(details, pageInfo, widgetViewFactory);
      stopLoadTrace();
    }
  }

  @Override
  public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is the registry value produced in getItemViewType, which the registry resolves back
    // to a Widget.
    Widget widget = widgetRegistry.get(viewType);
    return new WidgetViewHolder(parent, widget, actionListener);
  }


  @Override
  public void onViewRecycled(WidgetViewHolder holder) {
    // The widget is told about recycling before the superclass handles it.
    holder.getBaseWidget().onViewRecycled();
    super.onViewRecycled(holder);
  }

}
