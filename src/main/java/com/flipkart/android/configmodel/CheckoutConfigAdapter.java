/*
 * Converts CheckoutConfig to and from JSON with Gson's streaming API. read walks one JSON object
 * key by key. It hands the routeConfig value to an adapter obtained from the Gson instance at
 * construction, and it reads the flag with a shared boolean reader. write emits both keys in a
 * fixed order. Both directions treat a null config as JSON null.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.navigation.models.uri.URLRouteConfig;

import java.io.IOException;

public final class CheckoutConfigAdapter extends TypeAdapter<CheckoutConfig> {
    public static final TypeToken<CheckoutConfig> CHECKOUT_CONFIG_TYPE =
            TypeToken.get(CheckoutConfig.class);

    private final TypeAdapter<URLRouteConfig> routeConfigAdapter;

    public CheckoutConfigAdapter(Gson gson) {
        // Looked up once here, so every read and write reuses the same URLRouteConfig adapter.
        this.routeConfigAdapter = gson.getAdapter(TypeToken.get(URLRouteConfig.class));
    }

    @Override
    public CheckoutConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as a string or array, is consumed and yields null. The reader
        // is left at the next token instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        CheckoutConfig config = new CheckoutConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "routeConfig": {
                    config.setRouteConfig(routeConfigAdapter.read(in));
                } break;
                case "isReduxCheckoutEnabled": {
                    config.setReduxCheckoutEnabled(CommonAdapters.BooleanAdapter.read(
                            in, config.isReduxCheckoutEnabled()));
                } break;
                default: {
                    in.skipValue();
                } break;
            }
        }
        in.endObject();
        return config;
    }

    @Override
    public void write(JsonWriter out, CheckoutConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("routeConfig");
        if (src.getRouteConfig() != null) {
            routeConfigAdapter.write(out, src.getRouteConfig());
        } else {
            out.nullValue();
        }
        out.name("isReduxCheckoutEnabled");
        // The flag is always written, so a config read from {} writes back
        // "isReduxCheckoutEnabled": false.
        out.value(src.isReduxCheckoutEnabled());
        out.endObject();
    }
}
