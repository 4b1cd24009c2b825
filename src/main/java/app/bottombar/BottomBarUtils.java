/*
 * Static helpers that build a bottom bar navigation action and read a flag from a fragment's
 * arguments.
 */
package app.bottombar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class BottomBarUtils {

    public static RenderableAction getBottomBarAction() {
        RenderableAction bottomBarAction = new RenderableAction();
        bottomBarAction.type = ("NAVIGATION");
        bottomBarAction.params.put("SHOW_DUMMY_TOOLBAR", false);
        // In Android's #AARRGGBB colour form, the zero alpha makes this page colour fully
        // transparent.
        bottomBarAction.params.put("pageColor", "#00FFFFFF");
        return bottomBarAction;
    }

    public static boolean isBottomNavAction(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        // False when the fragment has no arguments or lacks the key, otherwise the stored boolean.
        return bundle != null && bundle.containsKey("isBottomNavAction") ? bundle.getBoolean("isBottomNavAction") : false;
    }

}
