/*
 * Converts reward.Reward2 objects to and from JSON for Gson by hand, key by key, rather than
 * through reflection. The constructor fetches one delegate adapter per nested field type from the
 * given Gson, and read and write route each JSON key to its delegate; plain string fields use
 * Gson's built-in string adapter. Reading accepts keys in any order and skips unknown ones.
 * Writing emits all fifteen keys in a fixed order, with null for each absent optional field. type,
 * title and rewardImage are required in both directions, and a missing one raises an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import app.product.model.ProductContentData;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import values.MediaWidget;
import app.ui.RangeRecord;
import values.TextValue;
import app.model4.TimerValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.MediaWidgetTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TimerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class LockinCardTypeAdapter extends TypeAdapter<reward.Reward2> {

    private final TypeAdapter<RangeRecord> priceAdapter;
    /**
     * Shared by richTitle and richSubtitle, so both keys carry the same CalloutData shape.
     */
    private final TypeAdapter<CalloutData> richTextAdapter;

    private final TypeAdapter<wrapper.ValueWrapper<ImageComponent>> shareButtonAdapter;
    private final TypeAdapter<ImageComponent> rewardImageAdapter;
    private final TypeAdapter<TextValue> tagAdapter;
    /**
     * Also used for footerText, so any change to this delegate changes how both formattedTag and
     * footerText are read and written.
     */
    private final TypeAdapter<ProductContentData> formattedTagAdapter;
    private final TypeAdapter<TimerValue> timerAdapter;
    private final TypeAdapter<List<String>> descriptionAdapter;

    private final TypeAdapter<MediaWidget> cncPriceAdapter;

    /**
     * Every delegate is resolved once here and kept, so read and write never look adapters up per
     * call; the Gson passed in must be able to supply an adapter for each token used.
     */
    public LockinCardTypeAdapter(Gson context) {
        priceAdapter = context.getAdapter(TitleValueTypeAdapter.typeToken);
        richTextAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        // getParameterized returns a wildcard token, so it is held as a raw TypeToken to let the
        // next line assign the result to the typed field through an unchecked conversion.
        TypeToken valueWrapperImageComponentTypeToken = TypeToken.getParameterized(wrapper.ValueWrapper.class, ImageComponent.class);
        shareButtonAdapter = context.getAdapter(valueWrapperImageComponentTypeToken);
        rewardImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        tagAdapter = context.getAdapter(TextValueTypeAdapter.typeToken);
        formattedTagAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        timerAdapter = context.getAdapter(TimerTypeAdapter.typeToken);
        // Built directly instead of fetched from context: a list adapter over Gson's built-in
        // string adapter that collects elements through the ArrayList factory.
        descriptionAdapter = new adapters.CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new adapters.CommonAdapters.ArrayListFactory<>());
        cncPriceAdapter = context.getAdapter(MediaWidgetTypeAdapter.typeToken);
    }

    @Override
    public reward.Reward2 read(JsonReader in) throws IOException {
        // Peeking first lets read handle null and non-object input without consuming anything it
        // cannot parse.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // Any other token, such as a number, string or array, is consumed whole and read
            // returns null instead of failing, so the reader stays positioned on the next value.
            in.skipValue();
            return null;
        }

        in.beginObject();
        final reward.Reward2 reward2Instance = new reward.Reward2();
        // Each key simply assigns its field, so if a key repeats, the last occurrence wins.
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "type": {
                    reward2Instance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "price": {
                    reward2Instance.price = priceAdapter.read(in);
                    break;
                }
                case "title": {
                    reward2Instance.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subTitle": {
                    reward2Instance.subTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "richTitle": {
                    reward2Instance.richTitle = richTextAdapter.read(in);
                    break;
                }
                case "richSubtitle": {
                    reward2Instance.richSubtitle = richTextAdapter.read(in);
                    break;
                }
                case "shareButton": {
                    reward2Instance.shareButton = shareButtonAdapter.read(in);
                    break;
                }
                case "rewardImage": {
                    reward2Instance.rewardImage = rewardImageAdapter.read(in);
                    break;
                }
                case "rewardImageBgColor": {
                    reward2Instance.rewardImageBgColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "tag": {
                    reward2Instance.tag = tagAdapter.read(in);
                    break;
                }
                case "formattedTag": {
                    reward2Instance.formattedTag = formattedTagAdapter.read(in);
                    break;
                }
                case "timer": {
                    reward2Instance.timer = timerAdapter.read(in);
                    break;
                }
                case "description": {
                    reward2Instance.description = descriptionAdapter.read(in);
                    break;
                }
                case "cncPrice": {
                    reward2Instance.cncPrice = cncPriceAdapter.read(in);
                    break;
                }
                case "footerText": {
                    reward2Instance.footerText = formattedTagAdapter.read(in);
                    break;
                }
                default: {
                    // Unknown keys have their whole value skipped, nested objects and arrays
                    // included, so new server fields do not break parsing.
                    in.skipValue();
                    break;
                }
            }
        }
        // The required-field checks run only after endObject, so the full object is consumed
        // before any exception. Only the first missing field is reported: input lacking both title
        // and rewardImage fails with the title message.
        in.endObject();
        if (reward2Instance.type == null) {
            throw new IOException("type cannot be null");
        } else if (reward2Instance.title == null) {
            throw new IOException("title cannot be null");
        } else if (reward2Instance.rewardImage == null) {
            throw new IOException("rewardImage cannot be null");
        }
        return reward2Instance;
    }

    @Override
    public void write(JsonWriter out, reward.Reward2 value) throws IOException {
        // A null Reward2 becomes a JSON null rather than an empty object.
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // The key is written before the null check, so a null type throws after "{" and "type" are
        // already in the output; a caller catching the exception should discard what was written.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("price");
        if (null != value.price) {
            priceAdapter.write(out, value.price);
        } else {
            out.nullValue();
        }

        // By the time a null title is detected, type and price have already been emitted, so the
        // writer is left mid-object.
        out.name("title");
        if (null != value.title) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            throw new IOException("title cannot be null");
        }

        out.name("subTitle");
        if (null != value.subTitle) {
            TypeAdapters.STRING.write(out, value.subTitle);
        } else {
            out.nullValue();
        }

        out.name("richTitle");
        if (null != value.richTitle) {
            richTextAdapter.write(out, value.richTitle);
        } else {
            out.nullValue();
        }

        out.name("richSubtitle");
        if (null != value.richSubtitle) {
            richTextAdapter.write(out, value.richSubtitle);
        } else {
            out.nullValue();
        }

        out.name("shareButton");
        if (null != value.shareButton) {
            shareButtonAdapter.write(out, value.shareButton);
        } else {
            out.nullValue();
        }

        // rewardImage is the last required key; the keys after it are all optional and never throw
        // here.
        out.name("rewardImage");
        if (null != value.rewardImage) {
            rewardImageAdapter.write(out, value.rewardImage);
        } else {
            throw new IOException("rewardImage cannot be null");
        }

        out.name("rewardImageBgColor");
        if (null != value.rewardImageBgColor) {
            TypeAdapters.STRING.write(out, value.rewardImageBgColor);
        } else {
            out.nullValue();
        }

        out.name("tag");
        if (null != value.tag) {
            tagAdapter.write(out, value.tag);
        } else {
            out.nullValue();
        }

        out.name("formattedTag");
        if (null != value.formattedTag) {
            formattedTagAdapter.write(out, value.formattedTag);
        } else {
            out.nullValue();
        }

        out.name("timer");
        if (null != value.timer) {
            timerAdapter.write(out, value.timer);
        } else {
            out.nullValue();
        }

        out.name("description");
        if (null != value.description) {
            descriptionAdapter.write(out, value.description);
        } else {
            out.nullValue();
        }

        out.name("cncPrice");
        if (null != value.cncPrice) {
            cncPriceAdapter.write(out, value.cncPrice);
        } else {
            out.nullValue();
        }

        out.name("footerText");
        if (null != value.footerText) {
            formattedTagAdapter.write(out, value.footerText);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    /**
     * Exposed so other adapters can request this mapping from Gson, in the way this class uses
     * TitleValueTypeAdapter.typeToken and the other delegate tokens.
     */
    public static final TypeToken<reward.Reward2> typeToken = TypeToken.get(reward.Reward2.class);
}
