/*
 * Builds a "view more" tile on top of PMUProductLayout. At construction it adds a one-pixel
 * divider line and an empty, centered TextView with the id view_more. setView, called separately,
 * styles a given TextView with the view-more text, color, size and top icon.
 */
package com.flipkart.shopsy.customwidget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.PMUProductLayout;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

public class ViewMoreWidget extends PMUProductLayout {
    private Context context;

    public ViewMoreWidget(Context context) {
        super(context, "horizontal", false);
        // Must be assigned before addView runs, since addView builds its views from this field.
        this.context = context;
        addView();
    }

    /**
     * Overloads the framework addView(View) with a no-argument version, and the calls inside pass
     * a view, so they reach the framework method. The text view gets no text here; setView
     * supplies it.
     */
    public void addView() {
        LinearLayout horizontalLine = new LinearLayout(context);
        horizontalLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        horizontalLine.setBackgroundColor(DrawableUtils.getColor(context, R.color.view_more_line));
        addView(horizontalLine);
        TextView textView = new CustomRobotoMediumTextView(context);
        RelativeLayout.LayoutParams viewMoreLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewMoreLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        viewMoreLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(viewMoreLayout);
        textView.setId(R.id.view_more);
        addView(textView);
    }

    public void setView(TextView textView) {
        textView.setPadding(0, ScreenUtils.dpToPx(getContext(),8), 0, 0);
        textView.setText(R.string.view_more);
        textView.setTextColor(DrawableUtils.getColor(context, R.color.view_more_text));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.view_more_icon, 0, 0);
        // This padding is in raw pixels, unlike the 8dp top padding set above.
        textView.setCompoundDrawablePadding(18);
        textView.setVisibility(View.VISIBLE);
    }
}
