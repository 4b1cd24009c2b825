/*
 * Builds the bundle for a web view screen. It always sets a URL, and it copies the HTTP verb,
 * toolbar state and menu-hiding flag from the action params when they are present.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

public class WebViewBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext) {
        Bundle bundle = new Bundle();
        String url = action.getParams() != null ? (String) action.getParams().get("url") : null;
        // The "url" param wins unless it is null or empty. With params {"url": ""}, the action's
        // own URL is used instead.
        bundle.putString("WEBVIEW_EXTRAS_URL", TextUtils.isEmpty(url) ? action.getUrl() : url);
        if (action.getParams() != null) {
            Map<String, Object> map = action.getParams();
            // Each extra is copied only when it has the right type, so a hideMenuItem given as the
            // string "true" is dropped.
            BundleExtras.copyString(bundle, map, "methodType", "WEBVIEW_EXTRAS_VERB");
            BundleExtras.copyString(bundle, map, "toolbarState", "WEBVIEW_EXTRAS_TOOLBAR_STATE");
            BundleExtras.copyBoolean(bundle, map, "hideMenuItem", "WEBVIEW_EXTRAS_HIDE_MENU_ITEM");
        }
        return bundle;
    }
}
