/*
 * Shows one label per order status in a horizontal row beneath the step dots. setData clears and
 * rebuilds the row, so it can be called again with new data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;

import java.util.List;

public class TextPath extends LinearLayout {
    public TextPath(Context context) {
        super(context);
    }

    public TextPath(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPath(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextPath(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This view is used to show status text corresponding to images
     */
    public void setData(List<String> data) {
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        // The third argument is the weight this row takes inside its parent, set to the number of
        // labels.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                data.size()));
        // With a null context the row stays empty, but its orientation and layout parameters are
        // still applied.
        if (getContext() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Labels appear left to right in list order, each inflated from the same text layout.
            for (int i = 0; i < data.size(); i++) {
                TextView textView = (TextView) inflater.inflate(R.layout.oit_text, this, false);
                textView.setText(data.get(i));
                addView(textView);
            }
        }
    }
}
