/*
 * Converts Button2 objects to and from JSON objects for Gson by reading and writing each known
 * property by name. The constructor fetches adapters for the nested image, formatted-title, action
 * and media values from the Gson instance and keeps them in fields, so read and write never look
 * them up again. read builds a Button2 from any key order and skips unknown keys. It rejects a
 * result with no type. write emits every property in a fixed order and needs type to be set.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import app.model4.Button2;
import app.model4.Page;
import app.model4.MediaModel;
import app.catalog.ItemCollection;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;

public final class ButtonTypeAdapter2 extends TypeAdapter<Button2> {
    /**
     * Serves both image and iconRight; it holds whatever adapter the Gson instance returns for
     * ImageTypeAdapter.typeToken.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ItemCollection> formattedTitleAdapter;
    /**
     * One adapter serves secondaryAction, tncUrl and iosTnCUrl, which all hold ValueWrapper<Page>
     * values.
     */
    private final TypeAdapter<ValueWrapper<Page>> actionAdapter;
    private final TypeAdapter<MediaModel> mediaAdapter;

    static {
        TypeToken.get(Button2.class);
    }

    /**
     * TypeToken.getParameterized builds the ValueWrapper<Page> token because a class literal
     * cannot carry the Page type argument. Every lookup happens here, once per adapter instance.
     */
    public ButtonTypeAdapter2(Gson gson) {
        TypeToken actionAdapterTypeToken = TypeToken.getParameterized(ValueWrapper.class, Page.class);
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        formattedTitleAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        actionAdapter = gson.getAdapter(actionAdapterTypeToken);
        // The token comes from VideoTypeAdapter, but Gson returns whichever adapter it has
        // registered for MediaModel.
        mediaAdapter = gson.getAdapter(VideoTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public Button2 read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null or a non-object value be handled before anything is
        // consumed.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Any other value, such as a string or an array, is skipped whole and gives null rather
        // than an error, so the reader stays on the next token.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        Button2 button = new Button2();

        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys fall to the default branch.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    // Gson's STRING adapter turns a JSON null into null and returns numbers and
                    // booleans as their text.
                    button.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    button.image = imageAdapter.read(in);
                    break;
                case "subTitle":
                    button.subTitle = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    button.title = TypeAdapters.STRING.read(in);
                    break;
                case "actualTitle":
                    button.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                case "disabledTitle":
                    button.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                case "buttonViewType":
                    button.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                case "disabled":
                    // Gson's BOOLEAN adapter maps JSON null to null and also parses a string such
                    // as "true". A null field therefore means the key was absent or explicitly
                    // null.
                    button.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "buttonColor":
                    button.buttonColor = TypeAdapters.STRING.read(in);
                    break;
                case "buttonTextColor":
                    button.buttonTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderColor":
                    button.borderColor = TypeAdapters.STRING.read(in);
                    break;
                case "borderRadius":
                    button.borderRadius = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "iconRight":
                    button.iconRight = imageAdapter.read(in);
                    break;
                case "formattedTitle":
                    button.formattedTitle = formattedTitleAdapter.read(in);
                    break;
                case "secondaryAction":
                    button.secondaryAction = actionAdapter.read(in);
                    break;
                case "primaryMedia":
                    button.primaryMedia = mediaAdapter.read(in);
                    break;
                case "secondaryMedia":
                    button.secondaryMedia = mediaAdapter.read(in);
                    break;
                case "subtitleTextColor":
                    button.subtitleTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "arInfo":
                    button.arInfo = TypeAdapters.STRING.read(in);
                    break;
                case "tncUrl":
                    button.tncUrl = actionAdapter.read(in);
                    break;
                case "iosTnCUrl":
                    button.iosTnCUrl = actionAdapter.read(in);
                    break;
                default:
                    // skipValue consumes a whole nested object or array, so unknown members of any
                    // shape are dropped.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // The check runs only after endObject, so the whole object is consumed first. For example,
        // {"title":"Buy"} is read to its closing brace and then rejected.
        if (button.type == null) {
            throw new IOException("type cannot be null");
        }

        return button;
    }

    @Override
    public void write(JsonWriter out, Button2 value) throws IOException {
        // A null button becomes a JSON null, matching what read returns for one.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // Each property is written by name in a fixed order, and a missing optional value is
        // written as an explicit null. Whether those null entries appear in the output depends on
        // the JsonWriter's serializeNulls setting.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // When this throws, the opening brace and the name have already gone to the writer, so
            // its output is left unfinished.
            throw new IOException("type cannot be null");
        }
        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }
        out.name("subTitle");
        if (value.subTitle != null) {
            TypeAdapters.STRING.write(out, value.subTitle);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("actualTitle");
        if (value.actualTitle != null) {
            TypeAdapters.STRING.write(out, value.actualTitle);
        } else {
            out.nullValue();
        }
        out.name("disabledTitle");
        if (value.disabledTitle != null) {
            TypeAdapters.STRING.write(out, value.disabledTitle);
        } else {
            out.nullValue();
        }
        out.name("buttonViewType");
        if (value.buttonViewType != null) {
            TypeAdapters.STRING.write(out, value.buttonViewType);
        } else {
            out.nullValue();
        }
        out.name("disabled");
        if (value.disabled != null) {
            TypeAdapters.BOOLEAN.write(out, value.disabled);
        } else {
            out.nullValue();
        }
        out.name("buttonColor");
        if (value.buttonColor != null) {
            TypeAdapters.STRING.write(out, value.buttonColor);
        } else {
            out.nullValue();
        }
        out.name("buttonTextColor");
        if (value.buttonTextColor != null) {
            TypeAdapters.STRING.write(out, value.buttonTextColor);
        } else {
            out.nullValue();
        }
        out.name("borderColor");
        if (value.borderColor != null) {
            TypeAdapters.STRING.write(out, value.borderColor);
        } else {
            out.nullValue();
        }
        out.name("borderRadius");
        if (value.borderRadius != null) {
            GsonAdapters.IntegerAdapter.write(out, value.borderRadius);
        } else {
            out.nullValue();
        }
        out.name("iconRight");
        if (value.iconRight != null) {
            imageAdapter.write(out, value.iconRight);
        } else {
            out.nullValue();
        }
        out.name("formattedTitle");
        if (value.formattedTitle != null) {
            formattedTitleAdapter.write(out, value.formattedTitle);
        } else {
            out.nullValue();
        }
        out.name("secondaryAction");
        if (value.secondaryAction != null) {
            actionAdapter.write(out, value.secondaryAction);
        } else {
            out.nullValue();
        }
        out.name("primaryMedia");
        if (value.primaryMedia != null) {
            mediaAdapter.write(out, value.primaryMedia);
        } else {
            out.nullValue();
        }
        out.name("secondaryMedia");
        if (value.secondaryMedia != null) {
            mediaAdapter.write(out, value.secondaryMedia);
        } else {
            out.nullValue();
        }
        out.name("subtitleTextColor");
        if (value.subtitleTextColor != null) {
            TypeAdapters.STRING.write(out, value.subtitleTextColor);
        } else {
            out.nullValue();
        }
        out.name("arInfo");
        if (value.arInfo != null) {
            TypeAdapters.STRING.write(out, value.arInfo);
        } else {
            out.nullValue();
        }
        // tncUrl and iosTnCUrl go through the same action adapter as secondaryAction.
        out.name("tncUrl");
        if (value.tncUrl != null) {
            actionAdapter.write(out, value.tncUrl);
        } else {
            out.nullValue();
        }
        out.name("iosTnCUrl");
        if (value.iosTnCUrl != null) {
            actionAdapter.write(out, value.iosTnCUrl);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
