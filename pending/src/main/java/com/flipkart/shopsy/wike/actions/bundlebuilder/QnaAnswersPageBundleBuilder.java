/*
 * Resolves the answers screen's bundle by reading the action's screenName and letting the shared
 * screen manager build it from a request that carries every action param.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.newwidgetframework.actions.ActionConverter;
import com.flipkart.shopsy.newwidgetframework.actions.ActionRequest;
import com.flipkart.shopsy.newwidgetframework.screens.ScreenManager;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

/**
 * Only the action is read here; what the bundle holds is decided by the screen manager for the
 * named screen.
 */
public class QnaAnswersPageBundleBuilder implements ScreenBundleBuilder {

    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        // Delegates to the screen manager with a "mock" request carrying all params. A missing or
        // empty screenName gives an empty bundle.
        String name = ActionConverter.getAsString(action.getParams().get("screenName"));
        // The manager's bundle is returned unchanged, unlike the UGC search builder, which adds
        // back-press actions to it.
        if (!TextUtils.isEmpty(name))
            return ScreenManager.getScreenManager().bundle(name, new ActionRequest.Builder().setType("mock").putParams(action.getParams()).build(), null);
        else
            return new Bundle();
    }
}
