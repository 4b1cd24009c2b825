package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * A toolbar whose menu is built from a React page's actions.
 */
public class ReactToolbar extends Toolbar {

    public ReactToolbar(Context context) {
        super(context);
    }

    /**
     * One menu item per action, with the action's "title" and its "show" value as the show-as-action
     * flag (never when absent).
     */
    public void setActions(ReadableArray actions) {
        Menu menu = getMenu();
        menu.clear();
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            ReadableMap action = actions.getMap(i);
            MenuItem item = menu.add(Menu.NONE, Menu.NONE, i, action.getString("title"));
            item.setShowAsAction(action.hasKey("show") ? action.getInt("show") : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
