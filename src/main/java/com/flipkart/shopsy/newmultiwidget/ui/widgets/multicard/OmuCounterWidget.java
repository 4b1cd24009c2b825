/*
 * Shows a product count for a widget, either as header title text or next to a countdown timer.
 * bindData counts the entries and analytics values of an ExtendedTrackingBlock payload and reports
 * the count to widgetInterfaceCallback. It then either starts the header timer or writes the title
 * and count into timerText. createView must run first, because it is where timerText is looked up.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model2.ExtendedTrackingBlock;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import app.database.WidgetDetails;

import telbefen.SerializedPayload;
import app.ui.ProductData;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

public class OmuCounterWidget extends BaseWidget {

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
        setWidgetElevation(widgetModel.getLayout_details(),rootView);
            ResponseDataEvent data = widgetModel.getData_();
            ExtendedTrackingBlock counterData;
            if (data != null)
            {
                BaseEntity marker = data.data;
                // A payload of any other type leaves the view untouched, and no count is reported.
                if (marker instanceof ExtendedTrackingBlock) {
                    int count = 0;
                    counterData = (ExtendedTrackingBlock) marker;
                    List<ValueWrapper<ProductData>> productList = counterData.entries;
                    if (productList != null)
                        count+=counterData.entries.size();
                    SerializedPayload dataRecord= counterData.analytics;
                    if(dataRecord!=null){
                        // The count is the sum of both sources. For example, 3 entries and 2
                        // analytics values give 5, and a null source adds 0.
                        count+=dataRecord.values.size();
                    }

                    ValueWrapper<WidgetHeader> widgetHeader = widgetModel.getWidget_header();
                    if (widgetHeader != null && widgetHeader.value != null) {
                        String string = null;
                        // The label is built only when the header title text is non-empty. For
                        // example, title "Deals" with count 5 gives "Deals ( 5 " followed by the
                        // product_text string and ") ". Otherwise string stays null, and the
                        // static branch below sets empty text.
                        if (widgetHeader.value.title != null && !TextUtils.isEmpty(widgetHeader.value.title.text)) {
                            string = widgetHeader.value.title.text + " ( " + count + " " + getContext().getString(R.string.product_text) + ") ";
                        }

                        // The callback gets the count even when no title text was built.
                        if (widgetInterfaceCallback != null) {
                            widgetInterfaceCallback.showCounter(count);
                        }

                        // timerText comes from createView. The cast expects its parent to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timerText.getLayoutParams();

                        // A positive timeRemaining selects the timer layout, centred horizontally.
                        // The timer is started only if assignRemainingTime left remainingMillis
                        // above zero.
                        if (widgetHeader.value.timer != null && widgetHeader.value.timer.timeRemaining > 0) {
                            assignRemainingTime(widgetHeader.value.timer);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            if (remainingMillis > 0) {
                                startOrRefreshTimer(null);
                            }
                        } else {
                            // The static branch sets drawables, gravity, size and colour
                            // explicitly, so a view bound earlier in timer mode does not carry
                            // that styling over.
                            timerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            timerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            timerText.setText(string);
                            timerText.setTextColor(Color.BLACK);
                            timerText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }


    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.om_wdgt_big_counter_text, parent, false);
        // timerText is the inherited field that bindData reads.
        timerText = rootView.findViewById(R.id.timerText);
        return rootView;
    }
}
