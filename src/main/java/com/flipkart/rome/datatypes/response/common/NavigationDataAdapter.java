/*
 * Converts NavigationData to and from one JSON object by streaming it member by member. Each known
 * member goes to a Gson adapter that the constructor fetched once. read accepts members in any
 * order, lets a later duplicate overwrite an earlier one and consumes unknown names with
 * skipValue. write emits its keys in a fixed order with one adapter call per key. The parent
 * member is itself a NavigationData, so parents nested in the input are read and written through
 * the same kind of lookup, to the depth the input nests them.
 */
package com.flipkart.rome.datatypes.response.common;

import actionmodel.ActionConstraint;
import app.cart.model.BaseNode;
import app.cart.model.NavigationData;
import app.cart.model.StringList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes NavigationData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class NavigationDataAdapter extends TypeAdapter<NavigationData> {

    /**
     * Public token for NavigationData, the type this adapter reads and writes.
     */
    public static final TypeToken<NavigationData> ACTION_TYPE_TOKEN = TypeToken.get(NavigationData.class);

    /**
     * Each adapter is resolved once in the constructor and reused by read and write, so no adapter
     * is looked up per value.
     */
    private final TypeAdapter<BaseNode> actionAdapter;
    private final TypeAdapter<String> deepLinkAdapter;
    private final TypeAdapter<NavigationData> parentAdapter;
    private final TypeAdapter<Map<String, Object>> extrasAdapter;
    private final TypeAdapter<Map<String, String>> headersAdapter;
    private final TypeAdapter<String> headerAdapter;
    private final TypeAdapter<String> footerAdapter;
    private final TypeAdapter<List<ActionConstraint>> itemsAdapter;
    private final TypeAdapter<StringList> tagsAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> subtitleAdapter;
    private final TypeAdapter<String> screenNameAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> loginTypeAdapter;

    public NavigationDataAdapter(Gson gson) {
        actionAdapter = gson.getAdapter(TypeToken.get(BaseNode.class));
        deepLinkAdapter = gson.getAdapter(TypeToken.get(String.class));
        parentAdapter = gson.getAdapter(TypeToken.get(NavigationData.class));
        // The anonymous TypeToken subclass keeps the type arguments of Map and List.
        // TypeToken.get(Map.class) would give Gson only the raw type.
        extrasAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
        headersAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {});
        headerAdapter = gson.getAdapter(TypeToken.get(String.class));
        footerAdapter = gson.getAdapter(TypeToken.get(String.class));
        itemsAdapter = gson.getAdapter(new TypeToken<List<ActionConstraint>>() {});
        tagsAdapter = gson.getAdapter(TypeToken.get(StringList.class));
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        subtitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        screenNameAdapter = gson.getAdapter(TypeToken.get(String.class));
        typeAdapter = gson.getAdapter(TypeToken.get(String.class));
        loginTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public NavigationData read(JsonReader in) throws IOException {
        // peek leaves the token in place, and each branch below consumes it so that the reader
        // ends just past this value.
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
        NavigationData instance = new NavigationData();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "action":
                    instance.action = actionAdapter.read(in);
                    continue;
                case "deepLink":
                    instance.deepLink = deepLinkAdapter.read(in);
                    continue;
                // "shareUrl" is a plain string as well, so it reuses the deep-link String adapter.
                case "shareUrl":
                    instance.shareUrl = deepLinkAdapter.read(in);
                    continue;
                // A nested parent object is read through the adapter that Gson returned for
                // NavigationData, and deeper parents nest the same way.
                case "parent":
                    instance.parent = parentAdapter.read(in);
                    continue;
                case "extras":
                    instance.extras = extrasAdapter.read(in);
                    continue;
                case "headers":
                    instance.headers = headersAdapter.read(in);
                    continue;
                case "header":
                    instance.header = headerAdapter.read(in);
                    continue;
                case "footer":
                    instance.footer = footerAdapter.read(in);
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
                case "tags":
                    instance.tags = tagsAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "subtitle":
                    instance.subtitle = subtitleAdapter.read(in);
                    continue;
                case "screenName":
                    instance.screenName = screenNameAdapter.read(in);
                    continue;
                case "type":
                    instance.type = typeAdapter.read(in);
                    continue;
                case "loginType":
                    instance.loginType = loginTypeAdapter.read(in);
                    continue;
            }
            // Names not matched above end here. skipValue consumes the whole value, so an unknown
            // member that holds an object or array does not leave the reader out of step.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, NavigationData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys go out in this order no matter what order they were read in. Each key below is
        // named even when its field is null, and the adapter for that field decides how the null
        // is written. For example, a value whose only set field is title still produces "action",
        // "deepLink" and the other names around "title":"A".
        out.beginObject();
        out.name("action");
        actionAdapter.write(out, value.action);
        out.name("deepLink");
        deepLinkAdapter.write(out, value.deepLink);
        out.name("parent");
        parentAdapter.write(out, value.parent);
        out.name("extras");
        extrasAdapter.write(out, value.extras);
        out.name("headers");
        headersAdapter.write(out, value.headers);
        out.name("header");
        headerAdapter.write(out, value.header);
        out.name("footer");
        footerAdapter.write(out, value.footer);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.name("tags");
        tagsAdapter.write(out, value.tags);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("subtitle");
        subtitleAdapter.write(out, value.subtitle);
        out.name("screenName");
        screenNameAdapter.write(out, value.screenName);
        out.name("type");
        typeAdapter.write(out, value.type);
        out.name("loginType");
        loginTypeAdapter.write(out, value.loginType);
        out.endObject();
    }
}
