/*
 * Maps WebConfig to and from a JSON object whose keys differ from several of the Java field names.
 * For example, showUltra fills enabled, stringOverrides fills toolbar, paymentTokenPrefixUrl fills
 * title, permissionMapper fills scriptRules and breadcrumbConfig fills sync. Nested types use
 * adapters resolved through the Gson context when this adapter is built, string lists share one
 * list adapter, and booleans use a helper. read skips unknown keys and non-object input. write
 * names the same ten keys under the same JSON names, so output matches what read accepts.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrowserConfigTypeAdapter extends TypeAdapter<WebConfig> {
    public static final TypeToken<WebConfig> typeToken = TypeToken.get(WebConfig.class);

    /**
     * The adapter fields are named after the JSON keys, not after the WebConfig fields they fill.
     */
    private final TypeAdapter<List<WebConfig.ScriptRule>> permissionMapperAdapter;
    private final TypeAdapter<ArrayList<String>> stringListAdapter;
    private final TypeAdapter<WebConfig.ToolbarItem> stringOverridesAdapter;

    private final TypeAdapter<WebConfig.SyncSettings> breadcrumbConfigAdapter;

    public BrowserConfigTypeAdapter(Gson context) {
        // Looked up with UltraConfigAdapter's token; since the result is assigned to a ToolbarItem
        // adapter, that token is typed for WebConfig.ToolbarItem.
        this.stringOverridesAdapter =
            context.getAdapter(UltraConfigAdapter.TYPE_TOKEN);
        // The inner assignment stores the ScriptRule element adapter in permissionEntryAdapter and
        // passes that same instance to the list adapter, which builds its lists through
        // CommonAdapters.ArrayListFactory.
        this.permissionMapperAdapter = new CommonAdapters.ListAdapter<>(
            this.permissionEntryAdapter = context
                .getAdapter(PermissionsAdapter.TYPE_TOKEN),
            new CommonAdapters.ArrayListFactory<>());
        // Looked up with FeatureFlagAdapter's token, which must be typed for
        // WebConfig.SyncSettings for this assignment to compile.
        this.breadcrumbConfigAdapter =
            context.getAdapter(FeatureFlagAdapter.TYPE_TOKEN);
        // A single instance serves locationAccess and both client-id lists.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * Declared after the constructor but assigned inside it, as Java requires for a final field.
     */
    private final TypeAdapter<WebConfig.ScriptRule> permissionEntryAdapter;

    @Override
    public WebConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Arrays, strings and other non-objects are consumed and turned into null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WebConfig webConfig = new WebConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "injectableScriptLink":
                    webConfig.injectableScriptLink = TypeAdapters.STRING.read(in);
                    break;
                // The showUltra key drives the enabled field; its current value, false on a new
                // instance, is passed in with the reader.
                case "showUltra":
                    webConfig.enabled = CommonAdapters.BooleanAdapter.read(in, webConfig.enabled);
                    break;
                case "stringOverrides":
                    webConfig.toolbar = this.stringOverridesAdapter.read(in);
                    break;
                case "paymentTokenPrefixUrl":
                    webConfig.title = TypeAdapters.STRING.read(in);
                    break;
                case "permissionMapper":
                    webConfig.scriptRules = this.permissionMapperAdapter.read(in);
                    break;
                case "breadcrumbConfig":
                    webConfig.sync = this.breadcrumbConfigAdapter.read(in);
                    break;
                case "logUltraInFirebase":
                    webConfig.logInFirebase = CommonAdapters.BooleanAdapter.read(in, webConfig.logInFirebase);
                    break;
                case "locationAccess":
                    webConfig.locationAccess = this.stringListAdapter.read(in);
                    break;
                // clientIDDisableMenu and clientIDDisableHelp fill disableMenuClientIds and
                // disableHelpClientIds respectively, both through the shared string-list adapter.
                case "clientIDDisableMenu":
                    webConfig.disableMenuClientIds = this.stringListAdapter.read(in);
                    break;
                case "clientIDDisableHelp":
                    webConfig.disableHelpClientIds = this.stringListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return webConfig;
    }

    @Override
    public void write(JsonWriter out, WebConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("injectableScriptLink");
        String injectableScriptLink = instance.injectableScriptLink;
        if (injectableScriptLink != null) {
            TypeAdapters.STRING.write(out, injectableScriptLink);
        } else {
            out.nullValue();
        }


        // Booleans are written as true or false; they have no null case.
        out.name("showUltra");
        out.value(instance.enabled);
        out.name("stringOverrides");
        WebConfig.ToolbarItem toolbar = instance.toolbar;
        if (toolbar != null) {
            this.stringOverridesAdapter.write(out, toolbar);
        } else {
            out.nullValue();
        }


        out.name("paymentTokenPrefixUrl");
        String title = instance.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }


        // Null lists and nested objects are written as JSON null, which the writer drops along
        // with the key when it does not serialize nulls.
        out.name("permissionMapper");
        List<WebConfig.ScriptRule> scriptRules = instance.scriptRules;
        if (scriptRules != null) {
            this.permissionMapperAdapter.write(out, scriptRules);
        } else {
            out.nullValue();
        }


        out.name("breadcrumbConfig");
        WebConfig.SyncSettings sync = instance.sync;
        if (sync != null) {
            this.breadcrumbConfigAdapter.write(out, sync);
        } else {
            out.nullValue();
        }


        out.name("logUltraInFirebase");
        out.value(instance.logInFirebase);
        out.name("locationAccess");
        ArrayList<String> locationAccess = instance.locationAccess;
        if (locationAccess != null) {
            this.stringListAdapter.write(out, locationAccess);
        } else {
            out.nullValue();
        }


        out.name("clientIDDisableMenu");
        ArrayList<String> disableMenuClientIds = instance.disableMenuClientIds;
        if (disableMenuClientIds != null) {
            this.stringListAdapter.write(out, disableMenuClientIds);
        } else {
            out.nullValue();
        }


        out.name("clientIDDisableHelp");
        ArrayList<String> disableHelpClientIds = instance.disableHelpClientIds;
        if (disableHelpClientIds != null) {
            this.stringListAdapter.write(out, disableHelpClientIds);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
