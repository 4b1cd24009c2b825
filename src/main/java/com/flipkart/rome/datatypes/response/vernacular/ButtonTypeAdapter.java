/*
 * Converts WidgetItem objects to and from a JSON object with Gson's streaming API, reading each
 * known key into one field and writing every field back under its key. The constructor fetches the
 * nested adapters from the supplied Gson once, and read and write both reuse them. One image
 * adapter serves three fields, one media adapter serves two, and separate adapters handle the
 * formatted title and the wrapped secondary action. Both directions require a non-null type, so an
 * object without one is rejected rather than produced. Keys absent on input leave fields at their
 * WidgetItem defaults, while output always carries every key, nulls included.
 */
package com.flipkart.rome.datatypes.response.vernacular;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;

import java.io.IOException;

import app.catalog.ItemCollection;
import app.model4.Page;
import app.model4.MediaModel;
import app.widget.model.WidgetItem;

import wrapper.ValueWrapper;

@SuppressWarnings("all")
public final class ButtonTypeAdapter extends TypeAdapter<WidgetItem> {

    static {
        TypeToken.get(WidgetItem.class);
    }

    /**
     * Shared by the image, iconRight and addToCartTeenyIcon fields; obtained from Gson through the
     * token published by ImageTypeAdapter, so whatever adapter Gson resolves for that token is the
     * one used here.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ItemCollection> formattedTitleAdapter;
    /**
     * Handles ValueWrapper<Page>; the parameterized token built in the constructor makes Gson
     * resolve an adapter for the full generic type rather than the raw ValueWrapper class.
     */
    private final TypeAdapter<ValueWrapper<Page>> secondaryActionAdapter;
    /**
     * Shared by primaryMedia and secondaryMedia and resolved through VideoTypeAdapter's
     * TYPE_TOKEN, so both media fields always use the same encoding.
     */
    private final TypeAdapter<MediaModel> mediaAdapter;

    /**
     * All four nested adapters are resolved eagerly, so building this adapter asks Gson for four
     * others; StagFactory builds one whenever Gson requests an adapter for WidgetItem.
     */
    public ButtonTypeAdapter(Gson gson) {
        TypeToken secondaryActionType = TypeToken.getParameterized(ValueWrapper.class, Page.class);

        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.formattedTitleAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        this.secondaryActionAdapter = gson.getAdapter(secondaryActionType);
        this.mediaAdapter = gson.getAdapter(VideoTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public WidgetItem read(JsonReader in) throws IOException {
        // Peeking first gives three outcomes: a JSON null returns null, an object is parsed, and
        // any other token (array, string, number) is consumed by skipValue and also returns null,
        // leaving the reader just past the value.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            WidgetItem res = new WidgetItem();
            while (in.hasNext()) {
                String tmpName = in.nextName();
                // Fields are filled in whatever order the keys arrive; if a key repeats, the later
                // value overwrites the earlier one.
                switch (tmpName) {
                    case "type":
                        res.type = TypeAdapters.STRING.read(in);
                        break;

                    case "image":
                        res.image = this.imageAdapter.read(in);
                        break;

                    case "subTitle":
                        res.subTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "title":
                        res.title = TypeAdapters.STRING.read(in);
                        break;

                    case "actualTitle":
                        res.actualTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "disabledTitle":
                        res.disabledTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "buttonViewType":
                        res.buttonViewType = TypeAdapters.STRING.read(in);
                        break;
                    case "disabled":
                        res.disabled = TypeAdapters.BOOLEAN.read(in);
                        break;
                    case "buttonColor":
                        res.buttonColor = TypeAdapters.STRING.read(in);
                        break;

                    case "buttonTextColor":
                        res.buttonTextColor = TypeAdapters.STRING.read(in);
                        break;

                    case "borderColor":
                        res.borderColor = TypeAdapters.STRING.read(in);
                        break;
                    case "borderRadius":
                        // The integer field is parsed by CommonAdapters.INTEGER rather than Gson's
                        // built-in adapter, so that helper's rules decide what a non-integer value
                        // becomes.
                        res.borderRadius = CommonAdapters.INTEGER.read(in);
                        break;

                    case "iconRight":
                        res.iconRight = this.imageAdapter.read(in);
                        break;
                    case "formattedTitle":
                        res.formattedTitle = this.formattedTitleAdapter.read(in);
                        break;

                    case "secondaryAction":
                        res.secondaryAction = this.secondaryActionAdapter.read(in);
                        break;

                    case "primaryMedia":
                        res.primaryMedia = this.mediaAdapter.read(in);
                        break;
                    case "secondaryMedia":
                        res.secondaryMedia = this.mediaAdapter.read(in);
                        break;
                    case "subtitleTextColor":
                        res.subtitleTextColor = TypeAdapters.STRING.read(in);
                        break;
                    case "enabled":
                        // Unlike the other fields, the boolean helper also receives the field's
                        // current value as well as the reader.
                        res.enabled = CommonAdapters.BooleanAdapter.read(in, res.enabled);
                        break;
                    case "actionType":
                        res.actionType = TypeAdapters.STRING.read(in);
                        break;
                    case "state":
                        res.state = TypeAdapters.STRING.read(in);
                        break;
                    case "text":
                        res.text = TypeAdapters.STRING.read(in);
                        break;
                    case "addToCartTeenyIcon":
                        res.addToCartTeenyIcon = this.imageAdapter.read(in);
                        break;
                    // The JSON key imageIcon is stored in itemText, and write emits itemText under
                    // imageIcon again, so the value round-trips under the same key.
                    case "imageIcon":
                        res.itemText = TypeAdapters.STRING.read(in);
                        break;
                    case "selected":
                        res.selected = CommonAdapters.BooleanAdapter.read(in, res.selected);
                        break;

                    // Any other key is skipped whole, including nested objects or arrays, so extra
                    // keys do not stop parsing.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // The type check runs only after the whole object is consumed, so a missing type key
            // or "type": null throws IOException even though every other field was read; for
            // example {"title":"Go"} fails here.
            if (res.type == null) {
                throw new IOException("type cannot be null");
            }
            return res;
        } else {
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, WidgetItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // The key name is emitted before the check, so a null type throws after the opening brace
        // and "type" have already gone to the writer, leaving a partial object in the output.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("image");
        if (value.image != null) {
            this.imageAdapter.write(out, value.image);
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
        if (value.buttonViewType!= null) {
            TypeAdapters.STRING.write(out, value.buttonViewType);
        } else {
            out.nullValue();
        }
        out.name("disabled");
        if (value.disabled!= null) {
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
            CommonAdapters.INTEGER.write(out, value.borderRadius);
        } else {
            out.nullValue();
        }

        out.name("iconRight");
        if (value.iconRight != null) {
            this.imageAdapter.write(out, value.iconRight);
        } else {
            out.nullValue();
        }

        out.name("formattedTitle");
        if (value.formattedTitle != null) {
            this.formattedTitleAdapter.write(out, value.formattedTitle);
        } else {
            out.nullValue();
        }

        out.name("secondaryAction");
        if (value.secondaryAction != null) {
            this.secondaryActionAdapter.write(out, value.secondaryAction);
        } else {
            out.nullValue();
        }

        out.name("primaryMedia");
        if (value.primaryMedia != null) {
            this.mediaAdapter.write(out, value.primaryMedia);
        } else {
            out.nullValue();
        }

        out.name("secondaryMedia");
        if (value.secondaryMedia != null) {
            this.mediaAdapter.write(out, value.secondaryMedia);
        } else {
            out.nullValue();
        }

        out.name("subtitleTextColor");
        if (value.subtitleTextColor != null) {
            TypeAdapters.STRING.write(out, value.subtitleTextColor);
        } else {
            out.nullValue();
        }

        // enabled and selected are written directly with JsonWriter.value, with no null branch
        // like the other fields.
        out.name("enabled");
        out.value(value.enabled);

        out.name("actionType");
        if (value.actionType != null) {
            TypeAdapters.STRING.write(out, value.actionType);
        } else {
            out.nullValue();
        }

        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }

        out.name("state");
        if (value.state != null) {
            TypeAdapters.STRING.write(out, value.state);
        } else {
            out.nullValue();
        }
        out.name("addToCartTeenyIcon");
        if (value.addToCartTeenyIcon != null) {
            this.imageAdapter.write(out, value.addToCartTeenyIcon);
        } else {
            out.nullValue();
        }

        // The mirror of the read mapping: itemText goes out under the imageIcon key.
        out.name("imageIcon");
        if (value.itemText != null) {
            TypeAdapters.STRING.write(out, value.itemText);
        } else {
            out.nullValue();
        }

        out.name("selected");

        out.value(value.selected);

        out.endObject();

    }
}
