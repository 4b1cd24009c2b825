/*
 * Converts a WidgetDataModel to and from JSON with Gson's streaming API, one key at a time instead
 * of by reflection. The constructor asks the Gson context once for the nested image adapter and
 * the wrapped-title adapter. read and write then reuse both on every call. read walks the object's
 * keys and sends each known key to a string or nested adapter, skipping the rest. It rejects a
 * result that has no type. write emits all twelve keys in one fixed order and throws when type is
 * null, so type is mandatory in both directions.
 */
package com.flipkart.mapi.model.component.data.renderables.bnpl;

import app.ui.ImageComponent;
import app.ui.TitleText;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import widgetdata.WidgetDataModel;

public final class BnplDataAdapter extends TypeAdapter<WidgetDataModel> {
    // The type token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(WidgetDataModel.class);
    }

    /**
     * One adapter serves all three image fields: titleImageValue, paymentStatusImageValue and
     * backgroundImage.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ValueWrapper<TitleText>> actionTextAdapter;

    @SuppressWarnings("unchecked")
    public BnplDataAdapter(Gson context) {
        final TypeToken<ImageComponent> imageType = TypeToken.get(ImageComponent.class);
        // getParameterized returns an untyped token, hence the unchecked cast; keeping the
        // TitleText argument lets Gson choose an adapter for ValueWrapper<TitleText> rather than
        // for the raw ValueWrapper.
        final TypeToken<ValueWrapper<TitleText>> actionTextType = (TypeToken<ValueWrapper<TitleText>>) TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        imageAdapter = context.getAdapter(imageType);
        actionTextAdapter = context.getAdapter(actionTextType);
    }

    @Override
    public WidgetDataModel read(JsonReader in) throws IOException {
        // Peeking does not consume, so the value can still be read, nulled or skipped below.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any non-object value, such as a string or an array, is consumed and reported as null
        // instead of failing, so the reader stays aligned on the next token.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        final WidgetDataModel v = new WidgetDataModel();
        in.beginObject();
        while (in.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            final String name = in.nextName();
            switch (name) {
                case "type":
                    // Gson's STRING adapter turns a JSON null into null and a boolean into its
                    // text, so "type": null still fails the check after the loop.
                    v.type = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    v.title = TypeAdapters.STRING.read(in);
                    break;
                case "paymentTitle":
                    v.paymentTitle = TypeAdapters.STRING.read(in);
                    break;
                case "paymentStatusTitle":
                    v.paymentStatusTitle = TypeAdapters.STRING.read(in);
                    break;
                case "paymentAmount":
                    v.paymentAmount = TypeAdapters.STRING.read(in);
                    break;
                case "paymentButtonTitle":
                    v.paymentButtonTitle = TypeAdapters.STRING.read(in);
                    break;
                case "titleImageValue":
                    v.titleImageValue = imageAdapter.read(in);
                    break;
                case "paymentStatusImageValue":
                    v.paymentStatusImageValue = imageAdapter.read(in);
                    break;
                case "titleTextColor":
                    v.titleTextColor = TypeAdapters.STRING.read(in);
                    break;
                case "paymentButtonColor":
                    v.paymentButtonColor = TypeAdapters.STRING.read(in);
                    break;
                case "backgroundImage":
                    v.backgroundImage = imageAdapter.read(in);
                    break;
                case "actionText":
                    v.actionText = actionTextAdapter.read(in);
                    break;
                // Unknown keys are skipped whole, nested objects included, so extra keys do not
                // break parsing.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked only after the object is closed because keys may arrive in any order; for
        // {"title":"x"} the loop finishes, type is still null and the partly filled object is
        // dropped with this exception.
        if (null == v.type) {
            throw new IOException("type cannot be null");
        }

        return v;
    }

    @Override
    public void write(JsonWriter out, WidgetDataModel v) throws IOException {
        // A null model becomes a JSON null rather than an error.
        if (null == v) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = v.type;
        if (null != type) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }

        // Absent optional fields are written as an explicit null rather than left out; whether the
        // key then appears depends on the writer's serializeNulls setting, since JsonWriter drops
        // both the name and the null when it is off.
        out.name("title");
        final String title = v.title;
        if (null != title) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("paymentTitle");
        final String paymentTitle = v.paymentTitle;
        if (null != paymentTitle) {
            TypeAdapters.STRING.write(out, paymentTitle);
        } else {
            out.nullValue();
        }
        out.name("paymentStatusTitle");
        final String paymentStatusTitle = v.paymentStatusTitle;
        if (null != paymentStatusTitle) {
            TypeAdapters.STRING.write(out, paymentStatusTitle);
        } else {
            out.nullValue();
        }
        out.name("paymentAmount");
        final String paymentAmount = v.paymentAmount;
        if (null != paymentAmount) {
            TypeAdapters.STRING.write(out, paymentAmount);
        } else {
            out.nullValue();
        }
        out.name("paymentButtonTitle");
        final String paymentButtonTitle = v.paymentButtonTitle;
        if (null != paymentButtonTitle) {
            TypeAdapters.STRING.write(out, paymentButtonTitle);
        } else {
            out.nullValue();
        }
        // Image fields go through the shared imageAdapter obtained in the constructor.
        out.name("titleImageValue");
        final ImageComponent titleImageValue = v.titleImageValue;
        if (null != titleImageValue) {
            imageAdapter.write(out, titleImageValue);
        } else {
            out.nullValue();
        }
        out.name("paymentStatusImageValue");
        final ImageComponent paymentStatusImageValue = v.paymentStatusImageValue;
        if (null != paymentStatusImageValue) {
            imageAdapter.write(out, paymentStatusImageValue);
        } else {
            out.nullValue();
        }
        out.name("titleTextColor");
        final String titleTextColor = v.titleTextColor;
        if (null != titleTextColor) {
            TypeAdapters.STRING.write(out, titleTextColor);
        } else {
            out.nullValue();
        }
        out.name("paymentButtonColor");
        final String paymentButtonColor = v.paymentButtonColor;
        if (null != paymentButtonColor) {
            TypeAdapters.STRING.write(out, paymentButtonColor);
        } else {
            out.nullValue();
        }
        out.name("backgroundImage");
        final ImageComponent backgroundImage = v.backgroundImage;
        if (null != backgroundImage) {
            imageAdapter.write(out, backgroundImage);
        } else {
            out.nullValue();
        }
        // actionText is written with the same ValueWrapper<TitleText> adapter that read uses.
        out.name("actionText");
        final ValueWrapper<TitleText> actionText = v.actionText;
        if (null != actionText) {
            actionTextAdapter.write(out, actionText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
