/*
 * Extends the inherited parser for FkTextView with callbacks for ellipsizing, strike-through,
 * disabled colors, text color, enabled state, size limits, line spacing, bold, a composed address
 * and an expiry countdown. prepareHandlers registers each callback after the superclass's. Most
 * string callbacks ignore empty values, and dimension callbacks receive floats. The address
 * callback reads raw attributes and the node's data rather than a single string.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.c_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.wike.customviews.FkTextView;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FkTextViewParser<T extends FkTextView> extends f<T> {

    /**
     * Defaults the view class to FkTextView; the second constructor lets subclasses of FkTextView
     * reuse the same handlers.
     */
    public FkTextViewParser(d viewFactory) {
        super(FkTextView.class, viewFactory);
    }

    public FkTextViewParser(Class<T> viewClass, d viewFactory) {
        super(viewClass, viewFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        // Registered under a predefined attribute key rather than a named one. Unlike most
        // handlers here, it has no empty check before c_2.parseEllipsize.
        addHandler(a_2.k.o, new e<T>() {

            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                view.setEllipsize(c_2.parseEllipsize(value));
            }
        });

        addHandler(new a_2.a_3("strikeOff"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                // Boolean.parseBoolean is true only for "true", ignoring case, so null, empty or
                // any other text leaves the flags alone. The flag is only ever added here, never
                // cleared.
                boolean hasStrike = (!StringUtils.isNullOrEmpty(value)) ? Boolean.parseBoolean(value) : false;
                if (hasStrike) {
                    // ORing keeps any paint flags already set, such as underline.
                    view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        });

        addHandler(new a_2.a_3("disabledColor"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)){
                    view.setDisabledColor(value);
                }
            }
        });

        addHandler(new a_2.a_3("disabledTextColor"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)){
                    view.setDisabledTextColor(value);
                }
            }
        });

        addHandler(new a_2.a_3("textColor"), new com.flipkart.layoutengine.processor.b_2<T>() {
            @Override
            public void setColor(T view, int color) {
                // The int form also records the color through updateTextColor before applying it;
                // the ColorStateList form only sets it on the TextView.
                view.updateTextColor(color);
                view.setTextColor(color);
            }

            @Override
            public void setColor(T view,ColorStateList color) {
                view.setTextColor(color);
            }
        });

        addHandler(new a_2.a_3("enabled"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)){
                    view.setEnabled(c_2.parseBoolean(value));
                }
            }
        });

        addHandler(new a_2.a_3("maxWidth"), new com.flipkart.layoutengine.processor.c_2<T>() {
            @Override
            public void setDimension(d_2 context, float value, T view, String attrName, JsonElement rawData, b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                view.setMaxWidth((int) value);
            }
        });

        addHandler(new a_2.a_3("maxWidth"), new com.flipkart.layoutengine.processor.c_2<T>() {
            @Override
            public void setDimension(d_2 context, float value, T view, String attrName, JsonElement rawData, b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                view.setMaxWidth((int) value);
            }
        });

        addHandler(new a_2.a_3("lineSpacingExtra"), new com.flipkart.layoutengine.processor.c_2<T>() {
            @Override
            public void setDimension(d_2 context, float value, T view, String attrName, JsonElement rawData, b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                // Keeps the current multiplier so only the extra spacing changes; for example 4.0
                // with a multiplier of 1.0 adds 4.0 between lines.
                view.setLineSpacing(value, view.getLineSpacingMultiplier());
            }
        });

        addHandler(new a_2.a_3("maxLength"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!TextUtils.isEmpty(value)){
                    int maxLength = c_2.parseInt(value);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(maxLength);
                    // Replaces any filters already on the view with this single length limit.
                    view.setFilters(filterArray);
                }
            }
        });

        addHandler(new a_2.a_3("bold"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                // Any non-empty value other than "false" (ignoring case) counts, so "yes" or "1"
                // switch to the medium typeface. "false" or empty leaves the current typeface in
                // place rather than restoring a regular one.
                if(!TextUtils.isEmpty(value) && !"false".equalsIgnoreCase(value)){
                    view.setTypeface(FontCache.getMediumTypeface(view.getContext()));
                }
            }
        });

        addHandler(new a_2.a_3("address"), new com.flipkart.layoutengine.processor.d<T>() {
            @Override
            public void handle(d_2 context, String attrName, JsonElement rawData, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                // Reads the addressData object from the node's attributes rather than from
                // rawData; without it the text is left unchanged.
                JsonObject addressData = JsonUtils.getPropertyAsJsonObject(attributes, "addressData");
                if (addressData != null) {
                    JsonArray paths = JsonUtils.getPropertyAsJsonArray(addressData, "paths");
                    String delimiter = JsonUtils.getPropertyAsString(addressData, "delimiter");
                    com.flipkart.layoutengine.e.a_2 dataSetViewNode = (com.flipkart.layoutengine.e.a_2) viewNode;
                    StringBuilder addressString = new StringBuilder();

                    if (dataSetViewNode != null && paths != null) {
                        // Each path is looked up in the node's data, and the non-null results are
                        // joined with the delimiter. For example, paths ["street","zip"] resolving
                        // to "Main St" and "12345" with ", " give "Main St, 12345".
                        for (int i = 0; i < paths.size(); i++) {
                            String item = JsonUtils.getAsString(dataSetViewNode.get(paths.get(i).getAsString(), 0));
                            if (item != null) {
                                addressString.append(item);
                                // Whether a delimiter follows is decided by index, not by whether
                                // a later item exists, so a null final item leaves the string
                                // ending in a delimiter.
                                if (i < paths.size() - 1) {
                                    addressString.append(delimiter);
                                }
                            }
                        }
                        // Set whenever the node and paths are non-null, even if every item was
                        // null, which gives an empty string.
                        view.setText(addressString.toString());
                    }
                }
            }
        });

        addHandler(new a_2.a_3("expiryTime"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!TextUtils.isEmpty(value)) {
                   try {
                       // Parsed as a long; a non-numeric value is logged and the timer is left
                       // unset.
                       long time = Long.parseLong(value);
                       view.setExpiryTimer(time);
                   }catch (NumberFormatException nfe){
                       AppLogger.error("NumberFormatException", "expiryTime not a Number");
                   }
                }
            }
        });

        // The appended and prepended texts are stored separately from the timer value, and an
        // empty string leaves any earlier text in place.
        addHandler(new a_2.a_3("expiryTimeAppendingText"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!TextUtils.isEmpty(value)) {
                    view.setExpiryTimeAppendingText(value);
                }
            }
        });

        addHandler(new a_2.a_3("expiryTimePrePendingText"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!TextUtils.isEmpty(value)) {
                    view.setExpiryPrePendingText(value);
                }
            }
        });

    }


}
