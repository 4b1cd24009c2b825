/*
 * Common contract for turning a renderable action, together with its serializer and page context,
 * into an Android Bundle that describes the screen to open.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

public interface ScreenBundleBuilder {
    Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext);
}
