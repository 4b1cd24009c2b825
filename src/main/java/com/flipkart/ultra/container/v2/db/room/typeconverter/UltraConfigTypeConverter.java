/*
 * Lets Room store four config model objects as JSON text columns: the JS interface whitelist, the
 * supported platform list, the degrade setting and the menu item list. Each type has a from
 * method, which Gson serializes when Room writes, and a to method, which parses when Room reads.
 * All of them share one Gson taken from Serializer at construction. Reads that meet malformed JSON
 * return null instead of throwing, so a corrupt column loads as an absent value rather than
 * failing the query.
 */
package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.db.model.JSInterfaceWhitelist;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

public class UltraConfigTypeConverter {

    private final Gson gson;

    public UltraConfigTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromJSInterfaceWhitelist(JSInterfaceWhitelist jsInterfaces) {
        // A null object is written as the JSON literal null, and the matching to method reads that
        // back as null, so nulls round-trip through every converter here.
        return gson.toJson(jsInterfaces);
    }

    @TypeConverter
    public String fromSupportedPlatformList(SupportedPlatformList supportedPlatforms) {
        return gson.toJson(supportedPlatforms);
    }

    @TypeConverter
    public String fromUltraDegrade(UltraDegrade ultraDegrade) {
        return gson.toJson(ultraDegrade);
    }

    @TypeConverter
    public String fromUltraMenuItemList(UltraMenuItemList menuItemList) {
        return gson.toJson(menuItemList);
    }

    @TypeConverter
    public JSInterfaceWhitelist toJSInterfaceWhitelist(String jsInterfaces) {
        JSInterfaceWhitelist jsInterfaceWhitelist = null;
        try {
            // Gson throws JsonSyntaxException for malformed text, and JsonSyntaxException is a
            // subclass of JsonParseException, so it lands in this catch. A null column returns
            // null without any parsing.
            jsInterfaceWhitelist = gson.fromJson(jsInterfaces, JSInterfaceWhitelist.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return jsInterfaceWhitelist;
    }

    @TypeConverter
    public SupportedPlatformList toSupportedPlatformList(String supportedPlatforms) {
        SupportedPlatformList supportedPlatformList = null;
        try {
            supportedPlatformList = gson.fromJson(supportedPlatforms, SupportedPlatformList.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return supportedPlatformList;
    }

    @TypeConverter
    public UltraDegrade toUltraDegrade(String ultraDegrade) {
        UltraDegrade degrade = null;
        try {
            degrade = gson.fromJson(ultraDegrade, UltraDegrade.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return degrade;
    }

    @TypeConverter
    public UltraMenuItemList toUltraMenuItemList(String menuItemList) {
        UltraMenuItemList menuItems = null;
        try {
            menuItems = gson.fromJson(menuItemList, UltraMenuItemList.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return menuItems;
    }

}
