/*
 * Publishes up to five Android launcher dynamic shortcuts from a list of ComponentData. Each
 * entry's subtitle picks a drawable from a fixed key-to-icon map, and its action is serialized
 * into an Intent that opens HomeFragmentHolderActivity. Existing dynamic shortcuts are cleared
 * first, so each call replaces the whole set rather than adding to it.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.serialization.provider.JsonUtils2;

import com.flipkart.android.configmodel.ComponentData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AppShortcutManager {
    /**
     * Maps subtitle keys to shortcut icons; an entry whose subtitle is not a key here produces no
     * shortcut.
     */
    private static final HashMap<String, Integer> shortcutIconMap = new HashMap<>();

    static {
        shortcutIconMap.put("shortcut_search", R.drawable.shortcut_search_icon);
        shortcutIconMap.put("shortcut_cart", R.drawable.shortcut_cart_icon);
        shortcutIconMap.put("shortcut_offer", R.drawable.shortcut_offer_icon);
        shortcutIconMap.put("shortcut_orders", R.drawable.shortcut_orders_icon);
    }

    /**
     * Returns null when data, its action or its icon mapping is missing; the id is the list index,
     * so ids restart at "0" on every rebuild.
     */
    private static ShortcutInfo createShortcut(Context context, ComponentData data, String id) {
        if (data == null || data.action == null || shortcutIconMap.get(data.subtitle) == null)
            return null;

        RenderableAction action = data.action;

        Intent openWidgetIntent = new Intent(context, HomeFragmentHolderActivity.class);
        openWidgetIntent.setAction(Intent.ACTION_VIEW);
        openWidgetIntent.putExtra("SHORT_CUT_ID", data.title);
        // Intent extras hold primitive or parcelable values, so the action is passed in its
        // serialized string form.
        openWidgetIntent.putExtra("ACTION_KEY", JsonUtils2.getSerializer(context).serialize(action));
        Icon iconImage = Icon.createWithResource(context, shortcutIconMap.get(data.subtitle));

        ShortcutInfo.Builder shortcutInfoBuilder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(data.title)
                .setLongLabel(data.title)
                .setIntent(openWidgetIntent);

        if (iconImage != null) {
            shortcutInfoBuilder.setIcon(iconImage);
        }

        return shortcutInfoBuilder.build();
    }

    public static void getAppShortcutConfigFromMap(Context context, ArrayList<ComponentData> shortcutsList) {
        // ShortcutManager exists only from API 25 (N_MR1); on older devices the whole call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            if (!StringUtils.isNullOrEmpty(shortcutManager.getDynamicShortcuts())) {
                shortcutManager.removeAllDynamicShortcuts();
            }

            ArrayList<ShortcutInfo> shortcuts = new ArrayList<>(shortcutsList.size());
            // Only the first five entries are considered; null entries and ones createShortcut
            // rejects are dropped without another entry taking their place, e.g. seven entries
            // with index 2 null give at most four shortcuts.
            for (int i = 0; i < shortcutsList.size() && i < 5; i++) {
                ComponentData data = shortcutsList.get(i);
                if (data != null) {
                    ShortcutInfo shortcut = createShortcut(context, data, String.valueOf(i));
                    if (shortcut != null) {
                        shortcuts.add(shortcut);
                    }
                }
            }

            shortcutManager.addDynamicShortcuts(shortcuts);

        }

    }

}
