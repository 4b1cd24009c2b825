/*
 * Converts CyvaLorTextItem to and from JSON. The constructor fetches the nested adapters from the
 * Gson context: the CyvaLorText adapter, which is also wrapped in a list adapter, plus the
 * layout-parameters and image adapters. write emits a fixed key order and throws IOException when
 * a required field is null. read fills fields by key, skips unknown keys, and checks the required
 * fields only after the whole object has been consumed.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import models.CyvaLorText;
import models.CyvaLorTextItem;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.LayoutParams;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Maps CyvaLorTextItem to a JSON object. "type", "textType" and "position" are required in both
 * directions; all other fields are optional.
 */
public final class CyvaLorItemAdapter extends TypeAdapter<CyvaLorTextItem> {
    /**
     * Holds whatever adapter the Gson context has for CyvaLorText; it is also the element adapter
     * inside textsAdapter.
     */
    private final TypeAdapter<CyvaLorText> textAdapter;

    private final TypeAdapter<List<CyvaLorText>> textsAdapter;

    private final TypeAdapter<ImageComponent> imageAdapter;

    private final TypeAdapter<LayoutParams> layoutParamsAdapter;

    // The type token is created when the class loads; the result is not kept.
    static {
        TypeToken.get(CyvaLorTextItem.class);
    }

    /**
     * The adapters are resolved once here and reused on every call. textAdapter must be assigned
     * before textsAdapter, because the list adapter is built from it.
     */
    public CyvaLorItemAdapter(Gson context) {
        textAdapter = context.getAdapter(CyvaLorTextAdapter.textTypeToken);
        textsAdapter = new CommonAdapters.ListAdapter<>(textAdapter, new CommonAdapters.ArrayListFactory<>());
        layoutParamsAdapter = context.getAdapter(LayoutParams.class);
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public void write(JsonWriter out, CyvaLorTextItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in a fixed order: type, textType, text, position, texts,
        // endTimeInMillis, layoutParams, image.
        out.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // The key is already written when this throws, so the writer is left inside an
            // unfinished object and the partial output is not usable.
            throw new IOException("type cannot be null");
        }
        out.name("textType");
        String textType = value.textType;
        if (textType != null) {
            TypeAdapters.STRING.write(out, textType);
        } else {
            throw new IOException("textType cannot be null");
        }
        out.name("text");
        String text = value.text;
        if (text != null) {
            TypeAdapters.STRING.write(out, text);
        } else {
            // A null optional field goes to nullValue; whether the key then appears depends on the
            // writer's serializeNulls setting.
            out.nullValue();
        }
        out.name("position");
        String position = value.position;
        if (position != null) {
            TypeAdapters.STRING.write(out, position);
        } else {
            throw new IOException("position cannot be null");
        }
        out.name("texts");
        List<CyvaLorText> texts = value.texts;
        if (texts != null) {
            textsAdapter.write(out, texts);
        } else {
            out.nullValue();
        }
        out.name("endTimeInMillis");
        Long endTimeInMillis = value.endTimeInMillis;
        if (endTimeInMillis != null) {
            CommonAdapters.longAdapter.write(out, endTimeInMillis);
        } else {
            out.nullValue();
        }
        out.name("layoutParams");
        LayoutParams layoutParams = value.layoutParams;
        if (layoutParams != null) {
            layoutParamsAdapter.write(out, layoutParams);
        } else {
            out.nullValue();
        }
        out.name("image");
        ImageComponent image = value.image;
        if (image != null) {
            imageAdapter.write(out, image);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public CyvaLorTextItem read(JsonReader in) throws IOException {
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        // A string, number or array here is consumed whole by skipValue and read returns null,
        // which leaves the reader on the next token of the enclosing structure.
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorTextItem instance = new CyvaLorTextItem();
        while (in.hasNext()) {
            String _name = in.nextName();
            // A key that appears twice is assigned twice, so the later value wins. A JSON null for
            // a key sets the field to null, and for a required field that then fails the check
            // below.
            switch (_name) {
                case "type": {
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "textType": {
                    instance.textType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "text": {
                    instance.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "position": {
                    instance.position = TypeAdapters.STRING.read(in);
                    break;
                }
                case "texts": {
                    instance.texts = textsAdapter.read(in);
                    break;
                }
                case "endTimeInMillis": {
                    instance.endTimeInMillis = CommonAdapters.longAdapter.read(in);
                    break;
                }
                case "layoutParams": {
                    instance.layoutParams = layoutParamsAdapter.read(in);
                    break;
                }
                case "image": {
                    instance.image = imageAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // These checks run after endObject, so the object has been fully consumed. For
        // {"type":"a","textType":"b"} the first two checks pass and this one reports position. An
        // object missing both type and position reports type, because that check runs first.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.textType == null) {
            throw new IOException("textType cannot be null");
        }
        if (instance.position == null) {
            throw new IOException("position cannot be null");
        }
        return instance;
    }
}
