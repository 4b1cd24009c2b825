/*
 * Shows or hides a single TextView for a CalloutData, styling it with the data's colour and size.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ColorUtils;

import app.ui.CalloutData;

public class InfoCalloutRenderer {
    private TextView infoView;

    public InfoCalloutRenderer(TextView infoView) {
        this.infoView = infoView;
    }

    /**
     * context is used only for colour and dimension resources and must be non-null when the text
     * is present; null data or empty text hides the view.
     */
    public void renderInfoCallout(CalloutData action, Context context) {
        if (action != null) {
            if (!TextUtils.isEmpty(action.text)) {
                // dark_gray_51 is passed as the fallback colour for the data's text colour.
                int defaultColor = ColorUtils.parseColor(action.textColor, context.getResources().getColor(R.color.dark_gray_51));
                // A positive size is applied in sp; otherwise the text_size_10 dimension is
                // applied in pixels.
                if (action.textSize != null && action.textSize > 0) {
                    infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSize);
                } else {
                    infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_10));
                }
                infoView.setTextColor(defaultColor);
                infoView.setText(action.text);
                infoView.setVisibility(View.VISIBLE);
            } else {
                infoView.setVisibility(View.GONE);
            }
        } else {
            infoView.setVisibility(View.GONE);
        }
    }
}
