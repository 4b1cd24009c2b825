/*
 * Extends the text view parser with layout attributes for TruncateTextView, registering one
 * handler per attribute name after the parent's handlers are set up. Each handler gets the
 * attribute's raw string and applies it to the view. Most skip null, empty or unparsable values,
 * so the view keeps its current setting for that attribute.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.text.Html;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.customviews.TruncateTextView;
import com.google.gson.JsonObject;

public class TruncateTextViewParser extends FkTextViewParser<TruncateTextView> {

    public TruncateTextViewParser(d typeFactory) {
        super(TruncateTextView.class, typeFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(new a_2.a_3("text"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                // Plain text goes through customInitialSetText rather than setText; unlike the
                // html handler, an empty or null value is passed on as is.
                view.customInitialSetText(value);
            }
        });
        addHandler(new a_2.a_3("truncatedMaxLines"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                // Must be a plain decimal integer: "3" works, but "3.0" or "" is not a valid
                // count and is ignored.
                int maxLines;
                try {
                    maxLines = Integer.parseInt(value);
                } catch (NumberFormatException ex) {
                    return;
                }
                // Both the truncation limit and the TextView's own line limit get the same count,
                // e.g. "3" sets each to 3.
                view.setTruncatedMaxLines(maxLines);
                view.setMaxLines(maxLines);
            }
        });
        addHandler(new a_2.a_3("html"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                if (!StringUtils.isNullOrEmpty(value)) {
                    // The value is parsed as HTML markup, so "<b>x</b>" shows as bold x rather
                    // than literal tags.
                    view.customInitialSetText(Html.fromHtml(value));
                }
            }
        });
        addHandler(new a_2.a_3("truncatedIndicatorText"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                if (!StringUtils.isNullOrEmpty(value)) {
                    view.setTruncatedIndicatorText(value);
                }
            }
        });
        addHandler(new a_2.a_3("truncatedIndicatorTextColor"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                if (!StringUtils.isNullOrEmpty(value)) {
                    view.setTruncatedIndicatorTextColor(value);
                }
            }
        });
        addHandler(new a_2.a_3("isExpandable"), new e<TruncateTextView>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, TruncateTextView view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                if (!StringUtils.isNullOrEmpty(value)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other non-empty text, such as "yes" or "1", sets false.
                    view.setIsExpandable(Boolean.parseBoolean(value));
                }
            }

        });
    }
}
