/*
 * Converts ButtonData objects to and from JSON: text fields for titles and colours, a disabled
 * flag, a border radius, two image slots, a formatted title, a wrapped secondary action and two
 * media slots. The constructor fetches four nested adapters from Gson; imageAdapter serves "image"
 * and "iconRight", and mediaAdapter serves "primaryMedia" and "secondaryMedia". Reading accepts
 * keys in any order, skips unknown keys and non-object input, and throws if "type" is absent.
 * Writing puts "type" first and then always emits the other seventeen keys, writing JSON null for
 * unset ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;

import app.catalog.ItemCollection;
import adapters.GsonAdapters;
import app.model4.ButtonData;
import app.model4.MediaModel;
import app.model4.Page;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class ButtonTypeAdapter extends TypeAdapter<ButtonData> {
    public static final  TypeToken<ButtonData>                typeToken = TypeToken.get(ButtonData.class);
    private final        TypeAdapter<Page>                    imageAdapter;
    private final        TypeAdapter<ItemCollection>          formattedTitleAdapter;
    private final        TypeAdapter<ValueWrapper<Page>>      secondaryActionAdapter;
    private final        TypeAdapter<MediaModel>              mediaAdapter;

    public ButtonTypeAdapter(Gson gson) {
        // The parameterized token makes Gson resolve the adapter for ValueWrapper<Page>
        // specifically; the raw variable makes the assignment to secondaryActionAdapter unchecked.
        TypeToken secondaryActionType = TypeToken.getParameterized(ValueWrapper.class, Page.class);
        // Each nested adapter is looked up once here and reused for every read and write.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        // formattedTitle values are ItemCollection instances, read and written with the adapter
        // Gson returns for FormattedTextTypeAdapter.typeToken.
        this.formattedTitleAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        this.secondaryActionAdapter = gson.getAdapter(secondaryActionType);
        this.mediaAdapter = gson.getAdapter(VideoTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ButtonData read(JsonReader reader) throws IOException {
        // Null yields null; a non-object such as a bare string is skipped and also yields null, so
        // the caller sees no error.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            ButtonData button = new ButtonData();

            while (reader.hasNext()) {
                String name = reader.nextName();
                // The match is exact and case-sensitive: "subTitle" and "subtitleTextColor" are
                // distinct keys, and a key such as "SubTitle" falls to default and is skipped. A
                // repeated key overwrites the earlier value.
                switch (name) {
                    case "subTitle":
                        // Gson's STRING adapter also accepts numbers and booleans and returns
                        // their text, so "subTitle": 3 reads as "3".
                        button.subTitle = TypeAdapters.STRING.read(reader);
                        break;
                    case "buttonColor":
                        button.buttonColor = TypeAdapters.STRING.read(reader);
                        break;
                    case "formattedTitle":
                        button.formattedTitle = this.formattedTitleAdapter.read(reader);
                        break;
                    case "iconRight":
                        button.iconRight = this.imageAdapter.read(reader);
                        break;
                    case "secondaryMedia":
                        // Both media keys go through the same adapter, so a value that parses for
                        // one parses for the other.
                        button.secondaryMedia = this.mediaAdapter.read(reader);
                        break;
                    case "primaryMedia":
                        button.primaryMedia = this.mediaAdapter.read(reader);
                        break;
                    case "subtitleTextColor":
                        button.subtitleTextColor = TypeAdapters.STRING.read(reader);
                        break;
                    case "disabledTitle":
                        button.disabledTitle = TypeAdapters.STRING.read(reader);
                        break;
                    case "buttonTextColor":
                        button.buttonTextColor = TypeAdapters.STRING.read(reader);
                        break;
                    case "type":
                        button.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "image":
                        button.image = this.imageAdapter.read(reader);
                        break;
                    case "title":
                        button.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "disabled":
                        // Gson's BOOLEAN adapter returns null for a JSON null and parses a string
                        // with Boolean.parseBoolean, so "disabled":"TRUE" gives true and
                        // "disabled":"yes" gives false.
                        button.disabled = TypeAdapters.BOOLEAN.read(reader);
                        break;
                    case "borderColor":
                        button.borderColor = TypeAdapters.STRING.read(reader);
                        break;
                    case "borderRadius":
                        // borderRadius goes through IntegerAdapter, the same adapter write uses
                        // for it.
                        button.borderRadius = GsonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "actualTitle":
                        button.actualTitle = TypeAdapters.STRING.read(reader);
                        break;
                    case "buttonViewType":
                        button.buttonViewType = TypeAdapters.STRING.read(reader);
                        break;
                    case "secondaryAction":
                        button.secondaryAction = this.secondaryActionAdapter.read(reader);
                        break;
                    default:
                        // Skipping consumes the whole value, including nested objects or arrays,
                        // so the next nextName call lands on the following key.
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Only type is mandatory; it is checked after endObject, so for example
            // {"title":"Buy"} is consumed completely and then rejected.
            if (button.type == null) {
                throw new IOException("type cannot be null");
            } else {
                return button;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, ButtonData button) throws IOException {
        if (button == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("type");
            String type = button.type;
            // A null type throws after beginObject and the "type" name were already written.
            if (type == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, type);
                writer.name("image");
                Page image = button.image;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("subTitle");
                // One String local is reused for every text field; each is reassigned before its
                // own null check.
                String text = button.subTitle;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("title");
                text = button.title;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("actualTitle");
                text = button.actualTitle;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("disabledTitle");
                text = button.disabledTitle;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("buttonViewType");
                text = button.buttonViewType;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                // Written through the same BOOLEAN adapter used by read, so a value read from the
                // string "true" goes back out as the JSON boolean true.
                writer.name("disabled");
                Boolean disabled = button.disabled;
                if (disabled != null) {
                    TypeAdapters.BOOLEAN.write(writer, disabled);
                } else {
                    writer.nullValue();
                }

                writer.name("buttonColor");
                text = button.buttonColor;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("buttonTextColor");
                text = button.buttonTextColor;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("borderColor");
                text = button.borderColor;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("borderRadius");
                Integer borderRadius = button.borderRadius;
                if (borderRadius != null) {
                    GsonAdapters.IntegerAdapter.write(writer, borderRadius);
                } else {
                    writer.nullValue();
                }

                writer.name("iconRight");
                // The image local is reused for iconRight after image has been written.
                image = button.iconRight;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("formattedTitle");
                ItemCollection formattedTitle = button.formattedTitle;
                if (formattedTitle != null) {
                    this.formattedTitleAdapter.write(writer, formattedTitle);
                } else {
                    writer.nullValue();
                }

                writer.name("secondaryAction");
                ValueWrapper<Page> secondaryAction = button.secondaryAction;
                if (secondaryAction != null) {
                    this.secondaryActionAdapter.write(writer, secondaryAction);
                } else {
                    writer.nullValue();
                }

                writer.name("primaryMedia");
                // primaryMedia and secondaryMedia share this local and the same adapter; each is
                // null-checked separately.
                MediaModel media = button.primaryMedia;
                if (media != null) {
                    this.mediaAdapter.write(writer, media);
                } else {
                    writer.nullValue();
                }

                writer.name("secondaryMedia");
                media = button.secondaryMedia;
                if (media != null) {
                    this.mediaAdapter.write(writer, media);
                } else {
                    writer.nullValue();
                }

                writer.name("subtitleTextColor");
                text = button.subtitleTextColor;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                // The write order here differs from the switch in read, which is harmless because
                // read matches keys by name, not position.
                writer.endObject();
            }
        }
    }
}
