/*
 * Adds a setWebViewClient attribute to the parser for WebView. When the value parses as true
 * through c_2.parseBoolean, ViewUtils.setupWebView is applied to the view; otherwise the WebView
 * is left as created.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.webkit.WebView;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.c_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.wike.utils.ViewUtils;
import com.google.gson.JsonObject;

public class FkWebViewParser<T extends WebView> extends f<T> {


    public FkWebViewParser(Class viewClass,d<T> factory) {
        super(viewClass, factory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(new a_2.a_3("setWebViewClient"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode,
                               JsonObject attributes, int dataChangeType) {
                boolean isWebViewClientEnabled=c_2.parseBoolean(value);

                if(isWebViewClientEnabled){
                    // All configuration for this attribute lives in ViewUtils.setupWebView; this
                    // handler only decides whether to call it.
                    ViewUtils.setupWebView(view);
                }
            }
        });
    }
}
