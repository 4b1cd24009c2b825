package com.flipkart.rome.datatypes.response.common;

import app.cart.model.FlagMap;
import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;
import page.PageInfo;

/**
 * Reads and writes MetaInfo, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class MetaInfoTypeAdapter extends TypeAdapter<MetaInfo> {

    public static final TypeToken<MetaInfo> typeToken = TypeToken.get(MetaInfo.class);

    private final TypeAdapter<String> requestIdAdapter;
    private final TypeAdapter<PageInfo> pageInfoAdapter;
    private final TypeAdapter<Map<String, String>> headersAdapter;
    private final TypeAdapter<FlagMap> sessionAdapter;
    private final TypeAdapter<KeyValue> pageAdapter;

    public MetaInfoTypeAdapter(Gson gson) {
        requestIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        pageInfoAdapter = gson.getAdapter(TypeToken.get(PageInfo.class));
        headersAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {});
        sessionAdapter = gson.getAdapter(TypeToken.get(FlagMap.class));
        pageAdapter = gson.getAdapter(TypeToken.get(KeyValue.class));
    }

    @Override
    public MetaInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MetaInfo instance = new MetaInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "requestId":
                    instance.requestId = requestIdAdapter.read(in);
                    continue;
                case "pageInfo":
                    instance.pageInfo = pageInfoAdapter.read(in);
                    continue;
                case "headers":
                    instance.headers = headersAdapter.read(in);
                    continue;
                case "session":
                    instance.session = sessionAdapter.read(in);
                    continue;
                case "page":
                    instance.page = pageAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, MetaInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("requestId");
        requestIdAdapter.write(out, value.requestId);
        out.name("pageInfo");
        pageInfoAdapter.write(out, value.pageInfo);
        out.name("headers");
        headersAdapter.write(out, value.headers);
        out.name("session");
        sessionAdapter.write(out, value.session);
        out.name("page");
        pageAdapter.write(out, value.page);
        out.endObject();
    }
}
