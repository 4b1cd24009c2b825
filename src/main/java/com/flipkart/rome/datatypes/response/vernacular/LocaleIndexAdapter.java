/*
 * Reads and writes language.DefaultValue as a JSON object holding a locale string, an integer
 * index and a selection icon. The icon goes through an ImageComponent adapter looked up from Gson
 * once in the constructor, and the other two fields use shared scalar adapters. No field is
 * required, so {} reads as an object with every field null.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.ui.ImageComponent;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LocaleIndexAdapter extends TypeAdapter<language.DefaultValue> {

    /**
     * Public token for language.DefaultValue, so other code can request or match this type through
     * Gson without building the token itself.
     */
    public static final TypeToken<language.DefaultValue> typeToken = TypeToken.get(language.DefaultValue.class);

    private final TypeAdapter<ImageComponent> iconAdapter;

    public LocaleIndexAdapter(Gson context) {
        this.iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }


    @Override
    public language.DefaultValue read(JsonReader in) throws IOException {
        // JSON null gives null. Any other non-object value, such as 3 or "en", is skipped and also
        // gives null rather than an error.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        language.DefaultValue _instance = new language.DefaultValue();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "locale":{
                    _instance.locale = TypeAdapters.STRING.read(in);
                    break;
                }

                case "index":{
                    _instance.index = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }

                case "selectionIcon":{
                    _instance.selectionIcon = this.iconAdapter.read(in);
                    break;
                }

                // Unknown keys are skipped so that input with extra fields still parses, and a
                // repeated key keeps its last value.
                default:{
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return _instance;
    }

    @Override
    public void write(JsonWriter out, language.DefaultValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Each of the three names is written even when its value is null, through nullValue.
        // Whether these pairs appear in the output depends on the writer's serializeNulls setting.
        out.beginObject();
        out.name("locale");
        if (value.locale != null) {
            TypeAdapters.STRING.write(out, value.locale);
        } else {
            out.nullValue();
        }

        out.name("index");
        if (value.index != null) {
            CommonAdapters.IntegerAdapter.write(out, value.index);
        } else {
            out.nullValue();
        }

        out.name("selectionIcon");
        if (value.selectionIcon != null) {
            this.iconAdapter.write(out, value.selectionIcon);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
