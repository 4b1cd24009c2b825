/*
 * Streams a RouteConfigHolder to and from a JSON object whose only recognised key is routeConfig.
 * The nested value is handed to the URLRouteConfig adapter, which is fetched from Gson once in the
 * constructor and passed through the holder's setter and getter.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.navigation.models.uri.URLRouteConfig;

import java.io.IOException;

public final class RouteConfigHolderAdapter extends TypeAdapter<RouteConfigHolder> {
    public static final TypeToken<RouteConfigHolder> typeToken = TypeToken.get(RouteConfigHolder.class);

    private final TypeAdapter<URLRouteConfig> routeConfigAdapter;

    public RouteConfigHolderAdapter(Gson context) {
        // Fetched once and then reused for every read and write, rather than looked up on each
        // call.
        this.routeConfigAdapter = context.getAdapter(TypeToken.get(URLRouteConfig.class));
    }

    @Override
    public RouteConfigHolder read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and yields null, and keys other than routeConfig are ignored
        // in the loop below.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RouteConfigHolder routeConfigHolder = new RouteConfigHolder();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "routeConfig":
                    routeConfigHolder.setRouteConfig(routeConfigAdapter.read(in));
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return routeConfigHolder;
    }

    @Override
    public void write(JsonWriter out, RouteConfigHolder config) throws IOException {
        if (config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("routeConfig");
        // A missing route config is written as an explicit null, so the routeConfig key is always
        // present in the output.
        if (config.getRouteConfig() != null) {
            routeConfigAdapter.write(out,config.getRouteConfig());
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
