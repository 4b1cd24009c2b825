/*
 * Shows products in a vertical layout holding a background view, a RecycleView and the title.
 * bindData removes the widget when there are no items. Otherwise it hands the list to a
 * ProductWidgetBuilder, which sets the RecycleView's adapter and saves product cards in the
 * background, and then binds the title and layout details. createView must run first, since
 * bindData uses rootView and recycleView.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import java.util.List;

import app.database.WidgetDetails;

import app.model4.WidgetHeader;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class ProductRecyclerWidget extends BaseWidget {
  private RecycleView recycleView;

  @Override
  public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
    super.bindData(widgetModel, widgetPageInfo, widgetContext);
    List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(widgetModel);
    ValueWrapper<WidgetHeader> widgetHeaderValueWrapper = widgetModel.getWidget_header();
    if (dataList == null || dataList.isEmpty()) {
      View view = getView();
      // getView may return null here, so hiding is guarded; the widget is removed either way.
      if (view != null)
        view.setVisibility(View.GONE);
      removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());
      return;
    }

    ProductWidgetBuilder productWidgetBuilder = new ProductWidgetBuilder();
    productWidgetBuilder.setContext(rootView.getContext())
            .setClickListener(this)
            .setDGWidgetInterface(this);
    // Passing true asks the builder to also save any ProductCardData items. The returned flag is
    // ignored, since the list is known to be non-empty here.
    productWidgetBuilder.bindItems(dataList, true, recycleView, widgetModel.getWidget_attributes());

    bindDataToTitle(widgetHeaderValueWrapper, widgetModel.getWidget_attributes(), widgetContext);
    applyLayoutDetailsToWidget(widgetModel.getLayout_details());
  }

  @Override
  public View createView(ViewGroup parent) {
    LinearLayoutViewTracker layout = new LinearLayoutViewTracker(parent.getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    this.rootView = layout;

    recycleView = new RecycleView(parent.getContext(), "PMU");
    // Nested scrolling is off so the list scrolls with its parent rather than on its own.
    recycleView.setNestedScrollingEnabled(false);

    backgroundView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.fk_sc_secondary_bg_layout, layout, false);
    // Index 0 puts the background first, ahead of the RecycleView added next.
    layout.addView(backgroundView, 0);

    layout.addView(recycleView);
    setUpTitle(layout);
    return rootView;
  }
}
