/*
 * Shows the text it is given, but swaps in HTML-parsed free text while the price is exactly the
 * string "0" and free text has been set. Setting either the price or the free text re-runs setText
 * on the last shown text so the rule is applied again.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

public class PriceTextView extends CustomRobotoRegularTextView {

    private String price;
    private Spanned freeTextSpanned;
    private CharSequence displayText;

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreeText(String freeText) {
        freeTextSpanned = Html.fromHtml(freeText);
        setText(displayText);
    }

    public void setPrice(String price) {
        this.price = price;
        setText(displayText);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // displayText keeps the last shown text, so setPrice and setFreeText can pass it back
        // through this check.
        displayText = text;
        if (this.price != null && freeTextSpanned != null &&
                "0".equals(this.price)) {
            displayText = freeTextSpanned;
        }
        super.setText(displayText, type);
    }
}
