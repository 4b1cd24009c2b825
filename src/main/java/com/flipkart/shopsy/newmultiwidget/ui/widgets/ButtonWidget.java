/*
 * Shows one dynamic button bound from the first entry of the widget data. createView inflates the
 * layout and routes clicks on both the root and the button to this widget; bindData then fills the
 * button through bindButton.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.sync.DynamicButton;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;

import java.util.List;

import app.model4.BaseModel;
import app.model4.ButtonData2;

public class ButtonWidget extends BaseWidget {
    private DynamicButton button;

    /**
     * An entry whose value is not ButtonData2 leaves the button untouched; otherwise the entry's
     * action goes into the button's tag and its label into the text.
     */
    static void bindButton(ValueWrapper<BaseModel> wrapper, DynamicButton button) {
        if (wrapper.value instanceof ButtonData2) {
            ButtonData2 data = (ButtonData2) wrapper.value;
            button.setTag(wrapper.action);
            button.setText(data.label);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageData, WidgetHost host) {
        super.bindData(data, pageData, host);
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(data);
        // Entries after the first are ignored.
        if (dataList != null && !dataList.isEmpty()) {
            bindButton(dataList.get(0), button);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_layout, parent, false);
        button = (DynamicButton) rootView.findViewById(R.id.button);
        this.rootView = rootView;
        rootView.setOnClickListener(this);
        button.setOnClickListener(this);
        return this.rootView;
    }

    protected int getLayoutId() {
        return R.layout.button_layout;
    }
}
