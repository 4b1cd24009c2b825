/*
 * Builds a web view bundle much like WebViewBundleBuilder, but always forces the cross toolbar
 * state and copies methodType straight from the params without a presence check.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

/**
 * Generates a webview screen bundle with a cross toolbar.
 */

public class WebViewInternalPageBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext) {
        Bundle bundle = new Bundle();
        // Same URL precedence as the other web view builder: a missing or empty "url" param falls
        // back to the action's own URL.
        String url = (String) action.getParams().get("url");
        bundle.putString("WEBVIEW_EXTRAS_URL", TextUtils.isEmpty(url) ? action.getUrl() : url);
        bundle.putString("WEBVIEW_EXTRAS_VERB", (String) action.getParams().get("methodType"));
        // Stored as the enum constant's name, matching the String type the other web view builder
        // puts under this key.
        bundle.putString("WEBVIEW_EXTRAS_TOOLBAR_STATE", ToolbarState.CrossToolbar.name());
        return bundle;
    }
}
