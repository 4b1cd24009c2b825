/*
 * Extends the inherited view parser for EditText views with four attribute callbacks, registered
 * in prepareHandlers after the superclass's own: inputType, maxLength, hintHtml and hintColor.
 * Each of the three string callbacks is guarded by StringUtils.isNullOrEmpty and otherwise writes
 * straight to the EditText. hintColor arrives as either an int color or a ColorStateList.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.c_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.gson.JsonObject;

public class EditTextParser<T extends EditText> extends f<T> {


    public EditTextParser(Class viewClass, d<T> viewFactory) {
        super(viewClass, viewFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        // The inherited handlers are registered before the ones added below.
        super.prepareHandlers(context);
        addHandler(new a_2.a_3("inputType"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)) {
                    // Starts as the plain text class so that "text" and any unrecognised value
                    // keep TYPE_CLASS_TEXT; for example "phone" falls through to default and still
                    // yields plain text.
                    int input = InputType.TYPE_CLASS_TEXT;
                    switch (value) {
                        case "email" :
                            // Email and password OR a variation flag onto the text class, because
                            // a variation only takes effect together with its class bits.
                            input = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                            break;
                        case "password" :
                            input = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            break;
                        case "number" :
                            // The number class is used alone with no variation flags, so neither
                            // decimal nor signed input is enabled.
                            input = InputType.TYPE_CLASS_NUMBER;
                            break;
                        case "text":
                        default: break;
                    }
                    view.setInputType(input);
                }
            }
        });
        addHandler(new a_2.a_3("maxLength"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)){
                    int maxLength = c_2.parseInt(value);
                    // setFilters replaces the whole filter array, so any filters already on the
                    // view are dropped and only this length limit remains; for example "10" caps
                    // input at 10 characters.
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                    view.setFilters(FilterArray);
                }
            }
        });

        addHandler(new a_2.a_3("hintHtml"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)){
                    // Html.fromHtml turns markup into a styled Spanned, so "<b>Name</b>" shows as
                    // a bold hint.
                    view.setHint(Html.fromHtml(value));
                }
            }
        });

        // Both overloads route to setHintTextColor, so a single color and a state list are
        // accepted alike.
        addHandler(new a_2.a_3("hintColor"), new com.flipkart.layoutengine.processor.b_2<T>() {
            @Override
            public void setColor(T view, int color) {
                view.setHintTextColor(color);
            }

            @Override
            public void setColor(T view,ColorStateList color) {
                view.setHintTextColor(color);
            }
        });
    }
}
