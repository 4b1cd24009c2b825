/*
 * Converts ToolbarConfig to and from a JSON object with four keys. The toolbar_icon_action value
 * goes to a RenderableAction adapter resolved from Gson once in the constructor. language,
 * ttsLanguage and domain use Gson's built-in string adapter. read fills a new ToolbarConfig field
 * by field and skips any other key. write emits all four keys in a fixed order, with JSON null for
 * each null field.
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

public final class ToolbarConfigAdapter extends TypeAdapter<ToolbarConfig> {

    public static final TypeToken<ToolbarConfig> TOOLBAR_CONFIG_TYPE =
            TypeToken.get(ToolbarConfig.class);

    private final TypeAdapter<RenderableAction> toolbarIconActionAdapter;

    public ToolbarConfigAdapter(Gson gson) {
        // Resolving through Gson means that any adapter registered for RenderableAction is the one
        // used.
        this.toolbarIconActionAdapter = gson.getAdapter(TypeToken.get(RenderableAction.class));
    }

    @Override
    public ToolbarConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as a bare string, is skipped, and read
        // returns null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        ToolbarConfig config = new ToolbarConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // This key is snake_case while the other three are camelCase, and each must match
                // the input exactly.
                case "toolbar_icon_action": {
                    config.toolbarIconAction =
                            toolbarIconActionAdapter.read(in);
                } break;
                case "language": {
                    // Gson's string adapter returns null for JSON null and reads a number or
                    // boolean as its text, so {"language": 5} sets language to "5".
                    config.language =
                            TypeAdapters.STRING.read(in);
                } break;
                case "ttsLanguage": {
                    config.ttsLanguage =
                            TypeAdapters.STRING.read(in);
                } break;
                case "domain": {
                    config.domain =
                            TypeAdapters.STRING.read(in);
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
    public void write(JsonWriter out, ToolbarConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("toolbar_icon_action");
        RenderableAction toolbarIconAction = src.toolbarIconAction;
        if (toolbarIconAction != null) {
            toolbarIconActionAdapter.write(out, toolbarIconAction);
        } else {
            // If the writer's serializeNulls setting is off, JsonWriter drops the pending name
            // along with this null, so the key is left out of the output.
            out.nullValue();
        }
        out.name("language");
        String language = src.language;
        if (language != null) {
            TypeAdapters.STRING.write(out, language);
        } else {
            out.nullValue();
        }
        out.name("ttsLanguage");
        String ttsLanguage = src.ttsLanguage;
        if (ttsLanguage != null) {
            TypeAdapters.STRING.write(out, ttsLanguage);
        } else {
            out.nullValue();
        }
        out.name("domain");
        String domain = src.domain;
        if (domain != null) {
            TypeAdapters.STRING.write(out, domain);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
