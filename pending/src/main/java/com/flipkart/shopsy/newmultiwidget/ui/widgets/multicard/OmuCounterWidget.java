package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.counter.CounterData;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import app.database.WidgetDetails;

import app.data.DataRecord;
import app.model4.Product;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

/**
 * Shows how many products the counter data holds, either next to the header title or through the
 * timer path.
 */
public class OmuCounterWidget extends BaseWidget {

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
        // Elevation is applied here with the root view as the target.
        setWidgetElevation(widgetModel.getLayout_details(),rootView);
            ResponseDataEvent data = widgetModel.getData_();
            CounterData counterData;
            if (data != null)
            {
                BaseEntity marker = data.record;
                if (marker instanceof CounterData) {
                    // count is the product list size plus the record's item count. For example, 3
                    // products and 5 record items give 8. A non-null record is expected to carry a
                    // non-null items list.
                    int count = 0;
                    counterData = (CounterData) marker;
                    List<ValueWrapper<Product>> productList = counterData.products;
                    if (productList != null)
                        count+=counterData.products.size();
                    DataRecord dataRecord= counterData.record;
                    if(dataRecord!=null){
                        count+=dataRecord.items.size();
                    }

                    ValueWrapper<WidgetHeader> widgetHeader = widgetModel.getWidget_header();
                    if (widgetHeader != null && widgetHeader.value != null) {
                        String string = null;
                        if (widgetHeader.value.title != null && !TextUtils.isEmpty(widgetHeader.value.title.text)) {
                            // With title "Deals" and count 8 this gives "Deals ( 8 " plus the
                            // product_text string plus ") ". Without title text, string stays
                            // null.
                            string = widgetHeader.value.title.text + " ( " + count + " " + getContext().getString(R.string.product_text) + ") ";
                        }

                        // The callback gets the count even when there is no title text.
                        if (widgetInterfaceCallback != null) {
                            widgetInterfaceCallback.showCounter(count);
                        }

                        // counterText comes from createView. The cast expects its parent to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) counterText.getLayoutParams();

                        // A timer with a positive duration takes the place of the count text. The
                        // timer starts only if assignRemainingTime leaves remainingMillis
                        // positive.
                        if (widgetHeader.value.timer != null && widgetHeader.value.timer.durationMillis > 0) {
                            assignRemainingTime(widgetHeader.value.timer);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            if (remainingMillis > 0) {
                                startOrRefreshTimer(null);
                            }
                        } else {
                            // Drawables, gravity, size and color are all reset because the view
                            // may still carry timer styling from an earlier bind. A null string
                            // sets empty text.
                            counterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            counterText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            counterText.setText(string);
                            counterText.setTextColor(Color.BLACK);
                            counterText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }


    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.om_wdgt_big_counter_text, parent, false);
        // counterText is the inherited field that bindData reads.
        counterText = rootView.findViewById(R.id.counterText);
        return rootView;
    }
}
