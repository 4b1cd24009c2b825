/*
 * Converts ActionData button models to and from JSON objects with Gson's streaming API, one named
 * key at a time. The constructor asks the given Gson for the nested adapters it delegates to. Read
 * and write then send each key either to a built-in Gson adapter, to GsonAdapters.IntegerAdapter
 * or to one of those delegates. Reading ignores unknown keys and turns non-object input into null,
 * while writing emits the same keys it reads in one fixed order. "type" is the only required
 * value: a missing or null type throws IOException in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import app.catalog.ItemCollection;
import app.model4.ActionData;
import app.model4.Action;
import app.model4.MediaModel;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class ButtonAdapter2 extends TypeAdapter<ActionData> {
    static {
        // The token built here is not stored anywhere. Unlike StyledTextAdapter or TimerAdapter,
        // this class exposes no typeToken field for other adapters to look it up with.
        TypeToken.get(ActionData.class);
    }

    /**
     * Each delegate is resolved once, here, through gson.getAdapter. Which concrete adapter comes
     * back depends on what the Gson instance has registered for each token. The fields are
     * assigned before their textual declarations, which Java allows because all instance fields
     * exist before the constructor body runs.
     */
    public ButtonAdapter2(Gson gson) {
        // ValueWrapper<Page> is generic, so a parameterized token is built to keep the Page
        // argument. getParameterized returns TypeToken<?>, hence the unchecked cast.
        secondaryActionAdapter = gson.getAdapter((TypeToken<ValueWrapper<Page>>) TypeToken.getParameterized(ValueWrapper.class, Page.class));
        iconRightAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        formattedTitleAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
        mediaAdapter = gson.getAdapter(VideoTypeAdapter.TYPE_TOKEN);
        richTextAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }

    /**
     * This one delegate handles both the "image" and the "iconRight" keys, so any change to its
     * type affects both fields.
     */
    private final TypeAdapter<Page> iconRightAdapter;
    private final TypeAdapter<ValueWrapper<Page>> secondaryActionAdapter;
    /**
     * Shared by "primaryMedia" and "secondaryMedia"; both fields hold MediaModel.
     */
    private final TypeAdapter<MediaModel> mediaAdapter;
    private final TypeAdapter<ItemCollection> formattedTitleAdapter;
    private final TypeAdapter<Action> richTextAdapter;

    @Override
    public ActionData read(JsonReader in) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value (string, number,
        // array) is skipped whole and also yields null, so a wrongly typed value does not stop the
        // enclosing parse.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            ActionData instance = new ActionData();
            // Keys may arrive in any order. If a key repeats, the later value overwrites the
            // earlier one, because each case simply assigns the field.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "type":
                        instance.type = TypeAdapters.STRING.read(in);
                        break;
                    case "image":
                        instance.image = iconRightAdapter.read(in);
                        break;
                    case "subTitle":
                        instance.subTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "title":
                        instance.title = TypeAdapters.STRING.read(in);
                        break;
                    case "actualTitle":
                        instance.actualTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "disabledTitle":
                        instance.disabledTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "buttonViewType":
                        instance.buttonViewType = TypeAdapters.STRING.read(in);
                        break;
                    case "disabled":
                        // "disabled" goes through TypeAdapters.BOOLEAN, while most string-like keys use
                        // TypeAdapters.STRING. Read and write must use the same adapter for each key.
                        instance.disabled = TypeAdapters.BOOLEAN.read(in);
                        break;
                    case "buttonColor":
                        instance.buttonColor = TypeAdapters.STRING.read(in);
                        break;
                    case "buttonTextColor":
                        instance.buttonTextColor = TypeAdapters.STRING.read(in);
                        break;
                    case "borderColor":
                        instance.borderColor = TypeAdapters.STRING.read(in);
                        break;
                    case "borderRadius":
                        // borderRadius is read through GsonAdapters.IntegerAdapter rather than a
                        // Gson built-in; write uses the same adapter, keeping the pair symmetric.
                        instance.borderRadius = GsonAdapters.IntegerAdapter.read(in);
                        break;
                    case "iconRight":
                        instance.iconRight = iconRightAdapter.read(in);
                        break;
                    case "formattedTitle":
                        instance.formattedTitle = formattedTitleAdapter.read(in);
                        break;
                    case "secondaryAction":
                        instance.secondaryAction = secondaryActionAdapter.read(in);
                        break;
                    case "primaryMedia":
                        instance.primaryMedia = mediaAdapter.read(in);
                        break;
                    case "secondaryMedia":
                        instance.secondaryMedia = mediaAdapter.read(in);
                        break;
                    case "subtitleTextColor":
                        instance.subtitleTextColor = TypeAdapters.STRING.read(in);
                        break;
                    case "richText":
                        instance.richText = richTextAdapter.read(in);
                        break;
                    default:
                        // Unknown keys must be skipped, not just ignored. skipValue consumes the
                        // whole value, including nested objects or arrays, so the next nextName
                        // call lands on a key.
                        in.skipValue();
                }
            }
            in.endObject();
            // The check runs only after endObject, so "type" may appear anywhere in the object.
            // For example, {"title":"Buy"} parses every key and then throws here. So does an
            // explicit "type": null, since STRING.read returns null for a JSON null.
            if (null == instance.type) {
                throw new IOException("type cannot be null");
            }
            return instance;
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void write(JsonWriter out, ActionData instance) throws IOException {
        // A null model is written as JSON null instead of an object, mirroring read's handling of
        // a null token.
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The "type" name is emitted before the null check. When the exception is thrown, the
        // writer therefore already holds an open object and a dangling name, and its output is
        // incomplete.
        out.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Absent optional fields are written with nullValue. If the JsonWriter is not set to
        // serialize nulls, Gson drops both the pending name and the value, so the key disappears
        // from the output entirely.
        out.name("image");
        if (null != instance.image) {
            iconRightAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.name("subTitle");
        if (null != instance.subTitle) {
            TypeAdapters.STRING.write(out, instance.subTitle);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (null != instance.title) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("actualTitle");
        if (null != instance.actualTitle) {
            TypeAdapters.STRING.write(out, instance.actualTitle);
        } else {
            out.nullValue();
        }
        out.name("disabledTitle");
        if (null != instance.disabledTitle) {
            TypeAdapters.STRING.write(out, instance.disabledTitle);
        } else {
            out.nullValue();
        }
        out.name("buttonViewType");
        if (null != instance.buttonViewType) {
            TypeAdapters.STRING.write(out, instance.buttonViewType);
        } else {
            out.nullValue();
        }
        out.name("disabled");
        // Because of this null check, disabled must be a boxed Boolean, so a missing flag
        // round-trips as null rather than false.
        if (null != instance.disabled) {
            TypeAdapters.BOOLEAN.write(out, instance.disabled);
        } else {
            out.nullValue();
        }
        out.name("buttonColor");
        if (null != instance.buttonColor) {
            TypeAdapters.STRING.write(out, instance.buttonColor);
        } else {
            out.nullValue();
        }
        out.name("buttonTextColor");
        if (null != instance.buttonTextColor) {
            TypeAdapters.STRING.write(out, instance.buttonTextColor);
        } else {
            out.nullValue();
        }
        out.name("borderColor");
        if (null != instance.borderColor) {
            TypeAdapters.STRING.write(out, instance.borderColor);
        } else {
            out.nullValue();
        }
        out.name("borderRadius");
        // borderRadius is likewise boxed; zero is written as 0, and only null becomes a JSON null.
        if (null != instance.borderRadius) {
            GsonAdapters.IntegerAdapter.write(out, instance.borderRadius);
        } else {
            out.nullValue();
        }
        out.name("iconRight");
        if (null != instance.iconRight) {
            iconRightAdapter.write(out, instance.iconRight);
        } else {
            out.nullValue();
        }
        out.name("formattedTitle");
        if (null != instance.formattedTitle) {
            formattedTitleAdapter.write(out, instance.formattedTitle);
        } else {
            out.nullValue();
        }
        out.name("secondaryAction");
        // secondaryAction is written through the ValueWrapper<Page> delegate, so the wrapper's own
        // JSON shape, not a bare Page, appears under this key.
        if (null != instance.secondaryAction) {
            secondaryActionAdapter.write(out, instance.secondaryAction);
        } else {
            out.nullValue();
        }
        out.name("primaryMedia");
        if (null != instance.primaryMedia) {
            mediaAdapter.write(out, instance.primaryMedia);
        } else {
            out.nullValue();
        }
        out.name("secondaryMedia");
        if (null != instance.secondaryMedia) {
            mediaAdapter.write(out, instance.secondaryMedia);
        } else {
            out.nullValue();
        }
        out.name("subtitleTextColor");
        if (null != instance.subtitleTextColor) {
            TypeAdapters.STRING.write(out, instance.subtitleTextColor);
        } else {
            out.nullValue();
        }
        out.name("richText");
        if (null != instance.richText) {
            richTextAdapter.write(out, instance.richText);
        } else {
            out.nullValue();
        }
        // Every branch above writes exactly one value after its name, which keeps each name/value
        // pair balanced before the object is closed.
        out.endObject();
    }

}
