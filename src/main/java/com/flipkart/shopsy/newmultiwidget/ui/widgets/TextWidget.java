/*
 * Shows the text of the first item when it is a TitleText and reports a content impression for it
 * at the widget's position. createView inflates the layout and caches the text view that bindData
 * fills.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.ui.TitleText;
import app.ui.BaseComponent;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.AppUiUtils;

import java.util.List;

public class TextWidget extends BaseWidget {
    private TextView textView;

    private void setTextOrHide(TextView tv, String text) {
        setTextOrHideWithCase(tv, text, false);
    }

    private void setTextOrHideWithCase(TextView tv, String text, boolean toUpper) {
        if (!TextUtils.isEmpty(text)) {
            String content = toUpper ? text.toUpperCase() : text;
            tv.setText(content);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost cb) {
        super.bindData(data, widgetPageInfo, cb);
        List<ValueWrapper<BaseComponent>> items = getWidgetDataList(data);
        if (items == null || items.isEmpty()) return;

        ValueWrapper result = items.get(0);
        if (result == null) return;

        BaseComponent baseComponent = (BaseComponent) result.value;
        // Items of any other type leave the view untouched and send no impression.
        if (baseComponent instanceof TitleText) {
            TitleText tt = (TitleText) baseComponent;
            // Empty text skips the call, so the view keeps its previous text and visibility
            // instead of being hidden; the impression below is still sent.
            if (!TextUtils.isEmpty(tt.text)) {
                setTextOrHide(textView, tt.text);
            }
            // The widget position is stored as a long and is converted to an int for the event.
            int position = AppUiUtils.getIntPositionFromLong(data.getWidget_position());
            sendContentImpressionEvent(this, result, position, rootView);
        }
    }

    /**
     * Returns the same layout that createView inflates directly.
     */
    protected int getLayoutId() {
        return R.layout.widget_text;
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_text, parent, false);
        textView = rootView.findViewById(R.id.textView);
        return rootView;
    }
}
