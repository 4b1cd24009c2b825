/*
 * Replaces the app's dynamic launcher shortcuts with ones built from a list of ShortcutConfig
 * entries, on API 25 and above only. Each entry becomes a shortcut that opens
 * HomeFragmentHolderActivity, with the entry's label and serialized action as extras. Its icon is
 * looked up by the entry's icon key in a fixed map, and entries whose key is not in that map are
 * dropped.
 */
package com.flipkart.shopsy.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.flipkart.android.configmodel.ShortcutConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import serialization.Serializer;

public class ShortcutUtils {

    /**
     * Maps config icon keys to drawable resources. It is filled once in the static block and only
     * read after that.
     */
    private static final HashMap<String, Integer> shortcutIcons = new HashMap<>();

    static {

        shortcutIcons.put("shortcut_search", R.drawable.ic_app_shortcut_search);
        shortcutIcons.put("shortcut_cart", R.drawable.ic_app_shortcut_cart);
        shortcutIcons.put("shortcut_offer", R.drawable.ic_app_shortcut_offer);
        shortcutIcons.put("shortcut_orders", R.drawable.ic_app_shortcut_order);

    }


    @TargetApi(25)
    public static void getAppShortcutConfigFromMap(Context context, ArrayList<ShortcutConfig> config) {
        // ShortcutManager does not exist below API 25, so on older devices the method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
            // Existing dynamic shortcuts are cleared first, so the list added below replaces them
            // rather than adding to them.
            if (!StringUtils.isNullOrEmpty(dynamicShortcuts)) {
                shortcutManager.removeAllDynamicShortcuts();
            }
            List<ShortcutInfo> shortcutList = new ArrayList<>(config.size());
            // Only the first five configs are considered, and a null or dropped entry does not
            // free a slot for a later one. E.g. seven configs where the second has an unknown icon
            // key yield four shortcuts.
            for (int i = 0; i < config.size() && i < 5; i++) {

                ShortcutConfig shortcutConfig = config.get(i);
                if (shortcutConfig != null) {
                    // The list index becomes the shortcut id, so ids run from "0" to "4" and stay
                    // unique within one call even when entries are dropped.
                    ShortcutInfo info = buildShortcut(context, shortcutConfig, String.valueOf(i));
                    if (info != null) {
                        shortcutList.add(info);
                    }
                }
            }
            shortcutManager.addDynamicShortcuts(shortcutList);
        }
    }


    @TargetApi(25)
    private static ShortcutInfo buildShortcut(Context context, ShortcutConfig shortcutConfig, String i) {
        // Returns null unless the config has an action and an icon key present in shortcutIcons.
        if (shortcutConfig != null && shortcutConfig.action != null && shortcutIcons.get(shortcutConfig.iconKey) != null) {
            RenderableAction shortcutAction = shortcutConfig.action;
            Intent deeplinkIntent = new Intent(context, HomeFragmentHolderActivity.class);
            deeplinkIntent.setAction(Intent.ACTION_VIEW);
            // The label is sent as the SHORT_CUT_ID extra, and the action is sent in serialized
            // form under ACTION_KEY.
            deeplinkIntent.putExtra("SHORT_CUT_ID", shortcutConfig.label);
            deeplinkIntent.putExtra("ACTION_KEY", Serializer.getSerializer(context).serialize(shortcutAction));
            Icon iconResourceId = Icon.createWithResource(context, shortcutIcons.get(shortcutConfig.iconKey));
            ShortcutInfo.Builder shortcutInfoBuilder = new ShortcutInfo.Builder(context, i)
                    .setShortLabel(shortcutConfig.label)
                    .setLongLabel(shortcutConfig.label)
                    .setIntent(deeplinkIntent);
            if (iconResourceId != null) {
                shortcutInfoBuilder.setIcon(iconResourceId);
            }

            return shortcutInfoBuilder.build();
        }
        return null;
    }

}
