/*
 * Converts AppConfig objects to and from JSON by streaming one field at a time. The constructor
 * resolves adapters for menu items and platforms from the supplied Gson instance. It wraps them,
 * along with Gson's string adapter, in list adapters that are kept for the adapter's lifetime.
 * read walks a JSON object, matches each key to a field and skips the rest; write emits all
 * sixteen fields in a fixed order. Nested ConfigMenuItem and ConfigSupportedPlatform values go to
 * the resolved adapters, so their JSON shape is set by whatever adapters Gson finds for those
 * classes.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import model.AppConfig;
import model.ConfigMenuItem;
import model.ConfigSupportedPlatform;

public final class AppConfigTypeAdapter extends TypeAdapter<AppConfig> {
    /**
     * Public so that ClientConfigTypeAdapter can ask its Gson instance for the AppConfig adapter
     * with this token.
     */
    public static final TypeToken<AppConfig> APP_CONFIG_TYPE_TOKEN = TypeToken.get(AppConfig.class);
    private final TypeAdapter<ConfigMenuItem> linkAdapter;
    /**
     * The list adapters are built once per AppConfigTypeAdapter and reused by every read and write
     * call. Each pairs an element adapter with an ArrayListFactory from CommonAdapters.
     */
    private final TypeAdapter<List<ConfigMenuItem>> linkListAdapter;
    private final TypeAdapter<ConfigSupportedPlatform> platformAdapter;
    private final TypeAdapter<List<ConfigSupportedPlatform>> platformListAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;

    public AppConfigTypeAdapter(Gson gsonContext) {
        // getAdapter returns whatever adapter this Gson instance resolves for ConfigMenuItem; when
        // StagFactory is registered with it, that is a LinkTypeAdapter. The lookup happens here,
        // once, rather than on each read.
        this.linkAdapter = gsonContext.getAdapter(LinkTypeAdapter.LINK_TYPE_TOKEN);
        this.linkListAdapter = new CommonAdapters.ListAdapter<>(linkAdapter, new CommonAdapters.ArrayListFactory<>());
        this.platformAdapter = gsonContext.getAdapter(PlatformTypeAdapter.PLATFORM_TYPE_TOKEN);
        this.platformListAdapter = new CommonAdapters.ListAdapter<>(platformAdapter, new CommonAdapters.ArrayListFactory<>());
        // jsInterfaceWhitelist elements use Gson's built-in string adapter directly instead of one
        // looked up from gsonContext. A custom String adapter registered on the Gson instance is
        // therefore not applied to them.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public AppConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
        // Peeking consumes nothing. Each branch below can then consume exactly one value and leave
        // the reader at the next token.
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // Any other token, such as an array, number or string, is consumed whole by skipValue and
        // read as null. For example, "appConfig":"abc" yields a null AppConfig rather than an
        // exception at this level.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Keys missing from the JSON leave the matching fields as the fresh AppConfig holds them.
        AppConfig appConfig = new AppConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys match exactly and case-sensitively. If a key repeats, the later value
            // overwrites the earlier one.
            switch (name) {
                case "shortCuts":
                    appConfig.shortCuts = linkListAdapter.read(reader);
                    break;
                case "disableApp":
                    // Gson's boolean adapter returns null for a JSON null. It also accepts a
                    // quoted string and parses it with Boolean.parseBoolean, so
                    // "disableApp":"TRUE" stores true.
                    appConfig.disableApp = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "permittedWebViewUrl":
                    appConfig.permittedWebViewUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "showAllPermission":
                    appConfig.showAllPermission = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "disableString":
                    appConfig.disableString = TypeAdapters.STRING.read(reader);
                    break;
                case "supportedPlatforms":
                    appConfig.supportedPlatforms = platformListAdapter.read(reader);
                    break;
                case "ttl":
                    // ttl is the only field read through CommonAdapters.LONG rather than a Gson
                    // built-in adapter.
                    appConfig.ttl = CommonAdapters.LONG.read(reader);
                    break;
                case "url":
                    appConfig.url = TypeAdapters.STRING.read(reader);
                    break;
                case "logo":
                    appConfig.logo = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    appConfig.title = TypeAdapters.STRING.read(reader);
                    break;
                case "hideSplash":
                    appConfig.hideSplash = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "jsInterfaceWhitelist":
                    appConfig.jsInterfaceWhitelist = stringListAdapter.read(reader);
                    break;
                case "showOffersOnStartUp":
                    appConfig.showOffersOnStartUp = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "showOfferFlag":
                    appConfig.showOfferFlag = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "showBackPressConfirmation":
                    appConfig.showBackPressConfirmation = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "permittedIntentUrl":
                    appConfig.permittedIntentUrl = TypeAdapters.STRING.read(reader);
                    break;
                // An unknown key is skipped together with its whole value. For example,
                // {"title":"A","extra":[1,{"x":2}]} sets only title and discards the nested array.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject succeeds only because each switch branch reads or skips exactly one value per
        // key.
        reader.endObject();
        return appConfig;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, AppConfig value) throws IOException {
        // A null AppConfig becomes a JSON null, matching read, which returns null for a JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Fields are written in a different order from read's switch. read accepts keys in any
        // order, so a round trip still restores every field.
        writer.beginObject();
        // Every field follows the same pattern: write the name, then the value or nullValue. If
        // the JsonWriter's serializeNulls is off, Gson drops the pending name together with the
        // null, so absent fields disappear from the output instead of appearing as null.
        writer.name("hideSplash");
        if (value.hideSplash != null) {
            TypeAdapters.BOOLEAN.write(writer, value.hideSplash);
        } else {
            writer.nullValue();
        }
        writer.name("logo");
        if (value.logo != null) {
            TypeAdapters.STRING.write(writer, value.logo);
        } else {
            writer.nullValue();
        }
        writer.name("permittedIntentUrl");
        if (value.permittedIntentUrl != null) {
            TypeAdapters.STRING.write(writer, value.permittedIntentUrl);
        } else {
            writer.nullValue();
        }
        writer.name("permittedWebViewUrl");
        if (value.permittedWebViewUrl != null) {
            TypeAdapters.STRING.write(writer, value.permittedWebViewUrl);
        } else {
            writer.nullValue();
        }
        writer.name("shortCuts");
        if (value.shortCuts != null) {
            // The list goes through the ListAdapter built in the constructor, so each element is
            // written by the adapter Gson resolved for ConfigMenuItem.
            linkListAdapter.write(writer, value.shortCuts);
        } else {
            writer.nullValue();
        }
        writer.name("showAllPermission");
        if (value.showAllPermission != null) {
            TypeAdapters.BOOLEAN.write(writer, value.showAllPermission);
        } else {
            writer.nullValue();
        }
        writer.name("disableApp");
        if (value.disableApp != null) {
            TypeAdapters.BOOLEAN.write(writer, value.disableApp);
        } else {
            writer.nullValue();
        }
        writer.name("showBackPressConfirmation");
        if (value.showBackPressConfirmation != null) {
            TypeAdapters.BOOLEAN.write(writer, value.showBackPressConfirmation);
        } else {
            writer.nullValue();
        }
        writer.name("showOffersOnStartUp");
        if (value.showOffersOnStartUp != null) {
            TypeAdapters.BOOLEAN.write(writer, value.showOffersOnStartUp);
        } else {
            writer.nullValue();
        }
        writer.name("supportedPlatforms");
        if (value.supportedPlatforms != null) {
            platformListAdapter.write(writer, value.supportedPlatforms);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(writer, value.title);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(writer, value.url);
        } else {
            writer.nullValue();
        }
        writer.name("disableString");
        if (value.disableString != null) {
            TypeAdapters.STRING.write(writer, value.disableString);
        } else {
            writer.nullValue();
        }
        writer.name("ttl");
        if (value.ttl != null) {
            // ttl is written with the same CommonAdapters.LONG adapter that read uses, which keeps
            // the two directions symmetric.
            CommonAdapters.LONG.write(writer, value.ttl);
        } else {
            writer.nullValue();
        }
        writer.name("showOfferFlag");
        if (value.showOfferFlag != null) {
            TypeAdapters.BOOLEAN.write(writer, value.showOfferFlag);
        } else {
            writer.nullValue();
        }
        writer.name("jsInterfaceWhitelist");
        if (value.jsInterfaceWhitelist != null) {
            stringListAdapter.write(writer, value.jsInterfaceWhitelist);
        } else {
            writer.nullValue();
        }
        // The object is closed only after all sixteen names have been emitted.
        writer.endObject();
    }
}
