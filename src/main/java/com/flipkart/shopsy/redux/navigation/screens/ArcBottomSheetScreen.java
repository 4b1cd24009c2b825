/*
 * Shows an ArcBottomSheetFragment in place of the usual multi-widget sheet, reusing the parent's
 * argument building. It needs the action stored in the screen args and returns null when the args
 * or the action are missing.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.voice.search.ArcBottomSheetFragment;

public class ArcBottomSheetScreen extends MultiWidgetBottomSheetScreen {

    @Override
    protected ArcBottomSheetFragment getBottomSheetFragment(Bundle screenArgs) {
        if (screenArgs != null) {
            RenderableAction renderableAction = ScreenArgsUtils.fetchMAPIAction(screenArgs);
            if (renderableAction != null) {
                return ArcBottomSheetFragment.Companion.newInstance(renderableAction);
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return "ARC_BOTTOM_SHEET";
    }
}
