/*
 * Builds the browse-page context carried in a WidgetDetails, with title holding a page id and
 * subtitle holding an sqid. Each field keeps a non-empty existing value, else takes the matching
 * String from the action params, else gets a random UUID. The title is resolved before the
 * subtitle, and type is always reset to the fixed page type. updateBrowseContext only replaces the
 * subtitle with a fresh UUID.
 */
package com.flipkart.shopsy.utils;

import android.text.TextUtils;

import app.model.page2.WidgetDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.Map;
import java.util.UUID;

public class BrowseContextUtils {

    /**
     * A non-empty subtitle wins; otherwise the "sqid" extra is used only if it is a String, so a
     * missing, null or non-String value falls back to a new UUID; extras must be non-null.
     */
    private static String resolveSqid(WidgetDetails browseContext, Map<String, Object> extras) {
        if (!TextUtils.isEmpty(browseContext.subtitle)) {
            return browseContext.subtitle;
        }

        Object object = extras.get("sqid");
        return object instanceof String ? (String) object : getSQID();
    }

    /**
     * Same fallback chain as resolveSqid but for title and the "pageUID" extra; for example empty
     * title and pageUID 42 (an Integer) yields a random UUID.
     */
    private static String resolvePageUid(WidgetDetails browseContext, Map<String, Object> extras) {
        if (!TextUtils.isEmpty(browseContext.title)) {
            return browseContext.title;
        }

        Object object = extras.get("pageUID");
        return object instanceof String ? (String) object : UUID.randomUUID().toString();
    }

    public static String getSQID() {
        return UUID.randomUUID().toString();
    }

    /**
     * type is always overwritten, while title and subtitle are kept if already set. renderableAction
     * must be non-null.
     */
    public static WidgetDetails upCreateBrowseContext(WidgetDetails browseContext, RenderableAction renderableAction) {
        // A null context is replaced by a new instance, so the returned object is never null.
        if (browseContext == null) {
            browseContext = new WidgetDetails();
        }

        browseContext.type = getPageType();
        browseContext.title = resolvePageUid(browseContext, renderableAction.params);
        browseContext.subtitle = resolveSqid(browseContext, renderableAction.params);
        return browseContext;
    }

    /**
     * browseContext must be non-null; only subtitle changes, and each call yields a different
     * UUID.
     */
    public static WidgetDetails updateBrowseContext(WidgetDetails browseContext) {
        browseContext.subtitle = getSQID();
        return browseContext;
    }

    private static String getPageType() {
        return "BROWSE_PAGE";
    }
}
