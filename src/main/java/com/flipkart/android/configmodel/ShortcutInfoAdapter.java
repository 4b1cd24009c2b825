/*
 * Serialises ComponentData under JSON keys that do not match its field names: title is stored as
 * "name", subtitle as "shortCutIcon", deeplink as "packageName", iconUrl as "toastMessage" and
 * badge as "userAgent", while action stays "action". write and read apply the same mapping in both
 * directions, so a change to one key must be made in both methods. The action value goes to the
 * RenderableAction adapter that Gson supplies, and the rest are plain strings.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.IOException;

public final class ShortcutInfoAdapter extends TypeAdapter<ComponentData> {
    public static final TypeToken<ComponentData> typeToken = TypeToken.get(ComponentData.class);
    /**
     * Fetched from the given Gson at construction, so the RenderableAction adapter must already be
     * resolvable when this adapter is created.
     */
    private final TypeAdapter<RenderableAction> actionAdapter;

    public ShortcutInfoAdapter(Gson context) {
        this.actionAdapter = context.getAdapter(TypeToken.get(RenderableAction.class));
    }

    @Override
    public void write(JsonWriter out, ComponentData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("name");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("action");
        if (value.action != null) {
            this.actionAdapter.write(out, value.action);
        } else {
            out.nullValue();
        }
        out.name("shortCutIcon");
        if (value.subtitle != null) {
            TypeAdapters.STRING.write(out, value.subtitle);
        } else {
            out.nullValue();
        }
        out.name("packageName");
        if (value.deeplink != null) {
            TypeAdapters.STRING.write(out, value.deeplink);
        } else {
            out.nullValue();
        }
        out.name("toastMessage");
        if (value.iconUrl != null) {
            TypeAdapters.STRING.write(out, value.iconUrl);
        } else {
            out.nullValue();
        }
        out.name("userAgent");
        if (value.badge != null) {
            TypeAdapters.STRING.write(out, value.badge);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ComponentData read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            ComponentData instance = new ComponentData();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "name":
                        instance.title = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "action":
                        instance.action = this.actionAdapter.read(jsonReader);
                        break;
                    case "shortCutIcon":
                        instance.subtitle = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "packageName":
                        instance.deeplink = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "toastMessage":
                        instance.iconUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "userAgent":
                        instance.badge = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        // Keys other than the six are consumed and ignored.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
