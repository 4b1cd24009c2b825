/*
 * Shows one line of text taken from the first widget data entry. createView inflates the layout
 * and finds the text view. bindData continues only when the first wrapper holds a Text model. It
 * shows that text and then sends a content impression with the widget's position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model4.BaseModel;
import app.model4.Text;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.AppUiUtils;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import java.util.List;

public class SimpleTextWidget extends BaseWidget {

    private TextView textView;

    private void setTextOrHide(TextView textView, String text) {
        setTextOrHideWithCase(textView, text, false);
    }

    /**
     * Helper method to set TextView text and visibility.
     * If text is empty, the view is hidden.
     */
    private void setTextOrHideWithCase(TextView textView, String text, boolean toUpperCase) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(toUpperCase ? text.toUpperCase() : text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }



    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        super.bindData(widgetData, widgetPageInfo, eventListener);
        // Only the first entry is read, and anything after it is ignored.
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetData);
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return;
        }
        ValueWrapper<BaseModel> wrapper = widgetDataList.get(0);
        if (wrapper == null) {
            return;
        }
        BaseModel baseModel = wrapper.value;
        if (baseModel instanceof Text) {
            Text text = (Text) baseModel;

            // Empty text is never passed on, so this call never hides the view. An empty Text
            // leaves the view in its previous state.
            if (!TextUtils.isEmpty(text.text)) {
                setTextOrHide(textView, text.text);
            }
            // The impression is sent for any Text model, even one with empty text. The long widget
            // position is converted to an int first.
            sendContentImpressionEvent(this, wrapper, AppUiUtils.getIntPositionFromLong(widgetData.getWidget_position()), rootView);

        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.dynamic_widget_simple_text, parent, false);

        textView = rootView.findViewById(R.id.text_message);

        return rootView;
    }

    /**
     * Returns the same layout that createView inflates.
     */
    protected int getLayoutId() {
        return R.layout.dynamic_widget_simple_text;
    }
}
