/*
 * Maps a ButtonItem to and from a flat JSON object of thirteen keys. Read walks the keys in any
 * order and sends image and richTitle to sub-adapters taken from Gson in the constructor. The
 * scalar keys go to string, boolean and integer adapters, and type and buttonType must be present
 * at the end. Write emits all thirteen keys in one fixed order and throws for a null type or
 * buttonType. Any other missing value is written as an explicit null, except selected, which has
 * no null branch. Null or non-object input is read as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Action;
import app.model4.ButtonItem;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

/**
 * Parser for {@link ButtonItem}
 */
public final class ButtonValueAdapter extends TypeAdapter<ButtonItem> {

    /**
     * Handles the image key as a Page, resolved from Gson through ImageTypeAdapter.typeToken.
     */
    private final TypeAdapter<Page> imageAdapter;
    /**
     * Handles the richTitle key as an Action, resolved through StyledTextAdapter.typeToken.
     */
    private final TypeAdapter<Action> richTitleAdapter;

    static {
        TypeToken.get(ButtonItem.class);
    }

    public ButtonValueAdapter(Gson gson) {
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        richTitleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }

    @Override
    public ButtonItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        ButtonItem data = new ButtonItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "image":
                    data.image = imageAdapter.read(reader);
                    break;
                case "subTitle":
                    data.subTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    data.title = TypeAdapters.STRING.read(reader);
                    break;
                case "actualTitle":
                    data.actualTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "disabledTitle":
                    data.disabledTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "buttonViewType":
                    data.buttonViewType = TypeAdapters.STRING.read(reader);
                    break;
                case "disabled":
                    // Gson's boolean adapter also accepts the string form, so "disabled": "true"
                    // reads as true, and a JSON null leaves the field null.
                    data.disabled = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "selected":
                    // Unlike every other key, the field's current value is passed into the call
                    // along with the reader.
                    data.selected = GsonAdapters.BooleanAdapter.read(reader, data.selected);
                    break;
                case "resultCount":
                    // resultCount goes through the project's integer adapter rather than Gson's
                    // built-in one.
                    data.resultCount = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                case "id":
                    data.id = TypeAdapters.STRING.read(reader);
                    break;
                case "richTitle":
                    data.richTitle = richTitleAdapter.read(reader);
                    break;
                case "buttonType":
                    data.buttonType = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        // Both required-field checks run after the whole object is consumed, and an explicit JSON
        // null counts as missing. type is tested first, so an object missing both keys reports
        // only type.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        if (data.buttonType == null) {
            throw new IOException("buttonType cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, ButtonItem data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("type");
        // type is named before it is checked, so a null type throws with "type" already written
        // and the object left open.
        String type = data.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }

        Page image = data.image;
        // Optional values keep their key even when null. Whether the name and the null actually
        // reach the output depends on the writer's serializeNulls setting, since JsonWriter drops
        // both when it is off.
        if (image != null) {
            writer.name("image");
            imageAdapter.write(writer, image);
        } else {
            writer.name("image");
            writer.nullValue();
        }

        String subTitle = data.subTitle;
        if (subTitle != null) {
            writer.name("subTitle");
            TypeAdapters.STRING.write(writer, subTitle);
        } else {
            writer.name("subTitle");
            writer.nullValue();
        }

        String title = data.title;
        if (title != null) {
            writer.name("title");
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.name("title");
            writer.nullValue();
        }

        String actualTitle = data.actualTitle;
        if (actualTitle != null) {
            writer.name("actualTitle");
            TypeAdapters.STRING.write(writer, actualTitle);
        } else {
            writer.name("actualTitle");
            writer.nullValue();
        }

        String disabledTitle = data.disabledTitle;
        if (disabledTitle != null) {
            writer.name("disabledTitle");
            TypeAdapters.STRING.write(writer, disabledTitle);
        } else {
            writer.name("disabledTitle");
            writer.nullValue();
        }

        String buttonViewType = data.buttonViewType;
        if (buttonViewType != null) {
            writer.name("buttonViewType");
            TypeAdapters.STRING.write(writer, buttonViewType);
        } else {
            writer.name("buttonViewType");
            writer.nullValue();
        }

        Boolean disabled = data.disabled;
        if (disabled != null) {
            writer.name("disabled");
            TypeAdapters.BOOLEAN.write(writer, disabled);
        } else {
            writer.name("disabled");
            writer.nullValue();
        }

        // selected is passed straight to writer.value with no null branch of its own.
        writer.name("selected");
        writer.value(data.selected);

        Integer resultCount = data.resultCount;
        if (resultCount != null) {
            writer.name("resultCount");
            GsonAdapters.IntegerAdapter.write(writer, resultCount);
        } else {
            writer.name("resultCount");
            writer.nullValue();
        }

        String id = data.id;
        if (id != null) {
            writer.name("id");
            TypeAdapters.STRING.write(writer, id);
        } else {
            writer.name("id");
            writer.nullValue();
        }

        Action richTitle = data.richTitle;
        if (richTitle != null) {
            writer.name("richTitle");
            richTitleAdapter.write(writer, richTitle);
        } else {
            writer.name("richTitle");
            writer.nullValue();
        }

        // buttonType is written last and, like type, throws after its name is emitted, so a
        // ButtonItem without it produces a truncated object.
        writer.name("buttonType");
        String buttonType = data.buttonType;
        if (buttonType != null) {
            TypeAdapters.STRING.write(writer, buttonType);
        } else {
            throw new IOException("buttonType cannot be null");
        }

        writer.endObject();
    }
}
