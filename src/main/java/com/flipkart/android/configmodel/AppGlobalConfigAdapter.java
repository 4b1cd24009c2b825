/*
 * Converts AppGlobalConfig to and from JSON by hand, field by field, instead of by reflection. The
 * constructor fetches or builds one nested adapter per complex field type from the given Gson.
 * write and read then hand each nested value to that adapter and handle the booleans and the int
 * version inline. Both methods use the same JSON keys as the @SerializedName values on
 * AppGlobalConfig, so output from write is accepted by read.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.android.configmodel.fkcamera.LensConfigTypeAdapter;

import app.search2.ImageSearchConfig;
import adapters.CommonAdapters.ArrayListConstructor;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.IntAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class AppGlobalConfigAdapter extends TypeAdapter<AppGlobalConfig> {
    public static final TypeToken<AppGlobalConfig> typeToken = TypeToken.get(AppGlobalConfig.class);
    private final TypeAdapter<ArrayList<String>> blacklistedPagesAdapter;
    /**
     * Shared by videoReviews and globalConfig: both are string-keyed maps whose values go through
     * Gson's Object adapter, so each nested JSON value comes back as whatever that adapter builds.
     */
    private final TypeAdapter<Map<String, Object>> objectMapAdapter;
    private final TypeAdapter<ImageSearchConfig> cameraConfigAdapter;
    private final TypeAdapter<ServerConfig> bridgeConfigAdapter;
    private final TypeAdapter<CheckoutConfig> reduxConfigAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<NotificationConfig2> notificationThemeConfigAdapter;
    private final TypeAdapter<FeatureFlags> rulesConfigAdapter;
    private final TypeAdapter<NotificationConfig> pnConfigAdapter;

    /**
     * Needs a fully set up Gson, because every nested adapter except the two built here from
     * ListAdapter and MapAdapter is looked up from context at construction time. objectAdapter is
     * assigned before objectMapAdapter because the map adapter wraps it; swapping the two lines
     * would hand it null.
     */
    public AppGlobalConfigAdapter(Gson context) {
        this.blacklistedPagesAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListConstructor<>());
        this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        this.objectMapAdapter = new MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new MapConstructor<>());
        // The camera field uses the token published by LensConfigTypeAdapter, so whichever adapter
        // Gson resolves for that token decides the camera_config JSON.
        this.cameraConfigAdapter = context.getAdapter(LensConfigTypeAdapter.typeToken);
        this.bridgeConfigAdapter = context.getAdapter(TypeToken.get(ServerConfig.class));
        this.reduxConfigAdapter = context.getAdapter(CheckoutConfigAdapter.CHECKOUT_CONFIG_TYPE);
        this.notificationThemeConfigAdapter = context.getAdapter(NotificationConfigTypeAdapter2.TYPE_TOKEN);
        this.rulesConfigAdapter = context.getAdapter(FeatureFlagsAdapter.configTypeToken);
        this.pnConfigAdapter = context.getAdapter(NotificationConfigTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, AppGlobalConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("isRNAutosuggestEnabled");
        out.value(value.rnAutosuggestEnabled);
        out.name("isNewRelicEnabled");
        out.value(value.newRelicEnabled);
        out.name("blacklistedPagesForMoengage");
        if (value.blacklistedPagesForMoengage != null) {
            this.blacklistedPagesAdapter.write(out, value.blacklistedPagesForMoengage);
        } else {
            out.nullValue();
        }
        out.name("videoReviews");
        if (value.videoReviews != null) {
            this.objectMapAdapter.write(out, value.videoReviews);
        } else {
            out.nullValue();
        }
        out.name("camera_config");
        if (value.cameraConfig != null) {
            this.cameraConfigAdapter.write(out, value.cameraConfig);
        } else {
            out.nullValue();
        }
        out.name("bridgeConfig");
        if (value.bridgeConfig != null) {
            this.bridgeConfigAdapter.write(out, value.bridgeConfig);
        } else {
            out.nullValue();
        }
        out.name("enable_EHC_shopsy");
        out.value(value.enableEhcShopsy);
        out.name("enable_image_search");
        out.value(value.enableImageSearch);
        out.name("redux_config");
        if (value.reduxConfig != null) {
            this.reduxConfigAdapter.write(out, value.reduxConfig);
        } else {
            out.nullValue();
        }
        out.name("latestAppVersion");
        out.value(value.latestAppVersion);
        out.name("isLegacyDalvoRixEnabled");
        out.value(value.legacyDalvoRixEnabled);
        out.name("notificationThemeConfig");
        if (value.notificationThemeConfig != null) {
            this.notificationThemeConfigAdapter.write(out, value.notificationThemeConfig);
        } else {
            out.nullValue();
        }
        out.name("rules");
        if (value.rules != null) {
            this.rulesConfigAdapter.write(out, value.rules);
        } else {
            out.nullValue();
        }
        out.name("pnConfig");
        if (value.pnConfig != null) {
            this.pnConfigAdapter.write(out, value.pnConfig);
        } else {
            out.nullValue();
        }
        out.name("globalConfig");
        if (value.globalConfig != null) {
            this.objectMapAdapter.write(out, value.globalConfig);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public AppGlobalConfig read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            AppGlobalConfig instance = new AppGlobalConfig();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "camera_config":
                        instance.cameraConfig = cameraConfigAdapter.read(jsonReader);
                        break;
                    case "bridgeConfig":
                        instance.bridgeConfig = bridgeConfigAdapter.read(jsonReader);
                        break;
                    case "redux_config":
                        instance.reduxConfig = reduxConfigAdapter.read(jsonReader);
                        break;
                    case "blacklistedPagesForMoengage":
                        instance.blacklistedPagesForMoengage = blacklistedPagesAdapter.read(jsonReader);
                        break;
                    case "isRNAutosuggestEnabled":
                        // The field's current value, false on a new instance, is passed in along
                        // with the reader, and whatever BooleanAdapter returns replaces it.
                        instance.rnAutosuggestEnabled = BooleanAdapter.read(jsonReader, instance.rnAutosuggestEnabled);
                        break;
                    case "videoReviews":
                        instance.videoReviews = objectMapAdapter.read(jsonReader);
                        break;
                    case "isLegacyDalvoRixEnabled":
                        instance.legacyDalvoRixEnabled = BooleanAdapter.read(jsonReader, instance.legacyDalvoRixEnabled);
                        break;
                    case "enable_EHC_shopsy":
                        instance.enableEhcShopsy = BooleanAdapter.read(jsonReader, instance.enableEhcShopsy);
                        break;
                    case "enable_image_search":
                        instance.enableImageSearch = BooleanAdapter.read(jsonReader, instance.enableImageSearch);
                        break;
                    case "isNewRelicEnabled":
                        instance.newRelicEnabled = BooleanAdapter.read(jsonReader, instance.newRelicEnabled);
                        break;
                    case "latestAppVersion":
                        instance.latestAppVersion = IntAdapter.read(jsonReader, instance.latestAppVersion);
                        break;
                    case "notificationThemeConfig":
                        instance.notificationThemeConfig = notificationThemeConfigAdapter.read(jsonReader);
                        break;
                    case "pnConfig":
                        instance.pnConfig = pnConfigAdapter.read(jsonReader);
                        break;
                    case "rules":
                        instance.rules = rulesConfigAdapter.read(jsonReader);
                        break;
                    case "globalConfig":
                        instance.globalConfig = objectMapAdapter.read(jsonReader);
                        break;
                    default:
                        // Unrecognised keys are consumed here so the reader stays on the next
                        // name; without skipValue the next nextName call would fail on the unread
                        // value.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Closes the object so that, when this config is nested, the enclosing reader
            // continues after it.
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
