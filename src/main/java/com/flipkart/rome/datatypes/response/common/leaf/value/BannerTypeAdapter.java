/*
 * Converts BannerData objects to and from JSON, covering titles, images, a button, colours, border
 * widths and radius, a gradient, opacity and height. Nested values go through adapters fetched
 * from Gson in the constructor, and two of them each serve two keys: the title adapter handles
 * "title" and "subTitle", and the image adapter handles "image" and "bgImage". Reading skips
 * non-object input and unknown keys and throws when no "type" arrives. Writing emits "type" first,
 * then every other key, with JSON null for unset object and text fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.video.TextItemAdapter;

import app.item.TextItem;
import adapters.GsonAdapters;
import app.model4.Action;
import app.model4.ActionData;
import app.model4.BannerData;
import app.model4.Page;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class BannerTypeAdapter extends TypeAdapter<BannerData> {
    public static final  TypeToken<BannerData> typeToken            = TypeToken.get(BannerData.class);
    private final        TypeAdapter<ValueWrapper<Action>>     titleAdapter;
    private final        TypeAdapter<Page>                     imageAdapter;
    private final        TypeAdapter<ValueWrapper<ActionData>> buttonAdapter;
    private final        TypeAdapter<TextItem>                 gradientAdapter;

    public BannerTypeAdapter(Gson gson) {
        // getParameterized builds the full ValueWrapper<Action> and ValueWrapper<ActionData>
        // types, so Gson resolves adapters for those exact parameterizations rather than for raw
        // ValueWrapper; because the local TypeToken variables are raw, the assignments to the
        // typed fields are unchecked.
        TypeToken titleType = TypeToken.getParameterized(ValueWrapper.class, Action.class);
        TypeToken buttonType = TypeToken.getParameterized(ValueWrapper.class, ActionData.class);
        this.titleAdapter = gson.getAdapter(titleType);
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.buttonAdapter = gson.getAdapter(buttonType);
        this.gradientAdapter = gson.getAdapter(TextItemAdapter.typeToken);
    }

    @Override
    public BannerData read(JsonReader reader) throws IOException {
        // Null input returns null; any non-object token is skipped and also returns null rather
        // than failing.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            BannerData banner = new BannerData();

            while (reader.hasNext()) {
                String name = reader.nextName();
                // Keys are matched exactly and case-sensitively, in any order; a duplicate key
                // replaces the earlier value and unrecognized keys are skipped.
                switch (name) {
                    case "subTitle":
                        banner.subTitle = this.titleAdapter.read(reader);
                        break;
                    case "bgColour":
                        banner.bgColour = TypeAdapters.STRING.read(reader);
                        break;
                    case "borderWidthLeft":
                        // The four border widths and borderRadius go through IntegerAdapter2,
                        // which receives the field's current value along with the reader; the
                        // field is then overwritten with whatever it returns.
                        banner.borderWidthLeft = GsonAdapters.IntegerAdapter2.read(reader, banner.borderWidthLeft);
                        break;
                    case "borderWidthTop":
                        banner.borderWidthTop = GsonAdapters.IntegerAdapter2.read(reader, banner.borderWidthTop);
                        break;
                    case "button":
                        banner.button = this.buttonAdapter.read(reader);
                        break;
                    case "opacity":
                        // opacity and height use IntegerAdapter instead, which takes only the
                        // reader; write uses the same adapter for both.
                        banner.opacity = GsonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "height":
                        banner.height = GsonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "bgImage":
                        // bgImage and image share imageAdapter, so both parse under the same
                        // rules.
                        banner.bgImage = this.imageAdapter.read(reader);
                        break;
                    case "type":
                        banner.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "gradient":
                        banner.gradient = this.gradientAdapter.read(reader);
                        break;
                    case "image":
                        banner.image = this.imageAdapter.read(reader);
                        break;
                    case "title":
                        banner.title = this.titleAdapter.read(reader);
                        break;
                    case "borderWidthBottom":
                        banner.borderWidthBottom = GsonAdapters.IntegerAdapter2.read(reader, banner.borderWidthBottom);
                        break;
                    case "borderColour":
                        banner.borderColour = TypeAdapters.STRING.read(reader);
                        break;
                    case "borderRadius":
                        banner.borderRadius = GsonAdapters.IntegerAdapter2.read(reader, banner.borderRadius);
                        break;
                    case "borderWidthRight":
                        banner.borderWidthRight = GsonAdapters.IntegerAdapter2.read(reader, banner.borderWidthRight);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Checked after the closing brace is consumed: {"title":{...}} alone reads fully, then
            // throws here because type was never set.
            if (banner.type == null) {
                throw new IOException("type cannot be null");
            } else {
                return banner;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, BannerData banner) throws IOException {
        if (banner == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            // If type is null, the IOException is raised after beginObject and the "type" name
            // were already written.
            writer.name("type");
            String type = banner.type;
            if (type == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, type);
                writer.name("title");
                ValueWrapper<Action> title = banner.title;
                if (title != null) {
                    this.titleAdapter.write(writer, title);
                } else {
                    writer.nullValue();
                }

                writer.name("subTitle");
                ValueWrapper<Action> subTitle = banner.subTitle;
                if (subTitle != null) {
                    this.titleAdapter.write(writer, subTitle);
                } else {
                    writer.nullValue();
                }

                writer.name("image");
                Page image = banner.image;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("bgImage");
                // The image local is reused for bgImage once image has been written.
                image = banner.bgImage;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("button");
                ValueWrapper<ActionData> button = banner.button;
                if (button != null) {
                    this.buttonAdapter.write(writer, button);
                } else {
                    writer.nullValue();
                }

                writer.name("bgColour");
                String text = banner.bgColour;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("borderColour");
                text = banner.borderColour;
                if (text != null) {
                    TypeAdapters.STRING.write(writer, text);
                } else {
                    writer.nullValue();
                }

                writer.name("borderRadius");
                // The border fields are passed straight to writer.value with no null branch of
                // their own, unlike the neighbouring fields; the JsonWriter overload chosen by
                // each field's declared type decides the output.
                writer.value(banner.borderRadius);
                writer.name("borderWidthTop");
                writer.value(banner.borderWidthTop);
                writer.name("borderWidthBottom");
                writer.value(banner.borderWidthBottom);
                writer.name("borderWidthLeft");
                writer.value(banner.borderWidthLeft);
                writer.name("borderWidthRight");
                writer.value(banner.borderWidthRight);
                writer.name("gradient");
                TextItem gradient = banner.gradient;
                if (gradient != null) {
                    this.gradientAdapter.write(writer, gradient);
                } else {
                    writer.nullValue();
                }

                writer.name("opacity");
                // opacity and height go out through IntegerAdapter, the same adapter read uses for
                // them.
                Integer opacity = banner.opacity;
                if (opacity != null) {
                    GsonAdapters.IntegerAdapter.write(writer, opacity);
                } else {
                    writer.nullValue();
                }

                writer.name("height");
                Integer height = banner.height;
                if (height != null) {
                    GsonAdapters.IntegerAdapter.write(writer, height);
                } else {
                    writer.nullValue();
                }

                // The keys are written in a different order from the read switch (type, title,
                // subTitle, image, ...), which does not matter because read matches keys by name,
                // not position.
                writer.endObject();
            }
        }
    }
}
