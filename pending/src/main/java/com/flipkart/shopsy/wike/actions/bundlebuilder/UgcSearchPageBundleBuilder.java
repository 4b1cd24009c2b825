/*
 * Resolves a target screen from the action's screenName param and asks the shared ScreenManager
 * for that screen's Bundle. It passes a "mock" ActionRequest that carries all of the action's
 * params. It then adds a single PURGE_WIDGETS action with the same params, to be run on back
 * press. An empty or missing screen name yields an empty Bundle.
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

import java.util.ArrayList;

public class UgcSearchPageBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        String name = ActionConverter.getAsString(action.getParams().get("screenName"));
        if (!TextUtils.isEmpty(name)) {
            // The ActionRequest only wraps the original params so the screen manager can build its
            // bundle from them.
            Bundle bundle = ScreenManager.getScreenManager().bundle(name, new ActionRequest.Builder().setType("mock").putParams(action.getParams()).build(), null);
            ArrayList<ActionRequest> actionsOnBackPress = new ArrayList<>(1);
            // The back-press action reuses the same params, so the purge targets the widgets that
            // this action opened.
            actionsOnBackPress.add(new ActionRequest.Builder().setType("PURGE_WIDGETS").putParams(action.getParams()).build());
            bundle.putSerializable("BACK_PRESS_ACTIONS", actionsOnBackPress);
            return bundle;
        }
        else
            return new Bundle();
    }
}
