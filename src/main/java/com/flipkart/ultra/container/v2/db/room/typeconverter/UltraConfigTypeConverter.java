package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.db.model.JSInterfaceWhitelist;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Room converters for the JSON-backed config columns: whitelist, supported platforms, degrade
 * settings and menu items. Each to and from pair must stay symmetric, or stored rows will not read
 * back.
 */
@Instrumented
public class UltraConfigTypeConverter {

    /**
     * Fetched once per converter instance and shared by all eight methods.
     */
    private final Gson gson;

    public UltraConfigTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromJSInterfaceWhitelist(JSInterfaceWhitelist jsInterfaces) {
        Gson gson = this.gson;
        // Any non-null gson passes the instanceof test, so serialization goes through
        // GsonInstrumentation; the same holds for every method below.
        return !(gson instanceof Gson) ? gson.toJson(jsInterfaces) : GsonInstrumentation.toJson(gson, jsInterfaces);
    }

    @TypeConverter
    public String fromSupportedPlatformList(SupportedPlatformList supportedPlatforms) {
        Gson gson = this.gson;
        return !(gson instanceof Gson) ? gson.toJson(supportedPlatforms) : GsonInstrumentation.toJson(gson, supportedPlatforms);
    }

    @TypeConverter
    public String fromUltraDegrade(UltraDegrade ultraDegrade) {
        Gson gson = this.gson;
        return !(gson instanceof Gson) ? gson.toJson(ultraDegrade) : GsonInstrumentation.toJson(gson, ultraDegrade);
    }

    @TypeConverter
    public String fromUltraMenuItemList(UltraMenuItemList menuItemList) {
        Gson gson = this.gson;
        return !(gson instanceof Gson) ? gson.toJson(menuItemList) : GsonInstrumentation.toJson(gson, menuItemList);
    }

    @TypeConverter
    public JSInterfaceWhitelist toJSInterfaceWhitelist(String jsInterfaces) {
        JSInterfaceWhitelist jsInterfaceWhitelist = null;
        try {
            Gson gson = this.gson;
            // Only DeliveryMessage is caught; any other exception still reaches the caller.
            jsInterfaceWhitelist = (JSInterfaceWhitelist) (!(gson instanceof Gson) ? gson.fromJson(jsInterfaces, JSInterfaceWhitelist.class)
                    : GsonInstrumentation.fromJson(gson, jsInterfaces, JSInterfaceWhitelist.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return jsInterfaceWhitelist;
    }

    @TypeConverter
    public SupportedPlatformList toSupportedPlatformList(String supportedPlatforms) {
        SupportedPlatformList supportedPlatformList = null;
        try {
            Gson gson = this.gson;
            // A failed parse returns null, not an empty SupportedPlatformList.
            supportedPlatformList = (SupportedPlatformList) (!(gson instanceof Gson) ? gson.fromJson(supportedPlatforms, SupportedPlatformList.class)
                    : GsonInstrumentation.fromJson(gson, supportedPlatforms, SupportedPlatformList.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return supportedPlatformList;
    }

    @TypeConverter
    public UltraDegrade toUltraDegrade(String ultraDegrade) {
        UltraDegrade degrade = null;
        try {
            Gson gson = this.gson;
            // An unparsable degrade value gives the caller null, so the result must be
            // null-checked before its fields are used.
            degrade = (UltraDegrade) (!(gson instanceof Gson) ? gson.fromJson(ultraDegrade, UltraDegrade.class)
                    : GsonInstrumentation.fromJson(gson, ultraDegrade, UltraDegrade.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return degrade;
    }

    @TypeConverter
    public UltraMenuItemList toUltraMenuItemList(String menuItemList) {
        UltraMenuItemList menuItems = null;
        try {
            Gson gson = this.gson;
            // Unparsable menu JSON yields null, not an empty UltraMenuItemList.
            menuItems = (UltraMenuItemList) (!(gson instanceof Gson) ? gson.fromJson(menuItemList, UltraMenuItemList.class)
                    : GsonInstrumentation.fromJson(gson, menuItemList, UltraMenuItemList.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return menuItems;
    }

}
