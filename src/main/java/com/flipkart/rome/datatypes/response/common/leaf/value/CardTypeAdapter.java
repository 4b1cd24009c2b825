/*
 * Converts a card widget between its Java object and a JSON object for Gson. Reading accepts keys
 * in any order, and writing emits them in a fixed order. The constructor asks the supplied Gson
 * once for one adapter per nested field type, and read and write then hand each field to those
 * cached adapters. Gson must therefore be able to build adapters for the wrapped callout, button,
 * detailed record, product content and image types when this class is constructed. Only type is
 * mandatory in both directions; every other field may be absent on read and is written as null
 * when unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.CalloutData;
import app.ui.ButtonData;
import app.ui.CardWidget;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.product.model.ProductContentData;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class CardTypeAdapter extends TypeAdapter<CardWidget> {

    static {
        TypeToken.get(CardWidget.class);
    }

    /**
     * Serves both title and subTitle, because both hold callout data inside a value wrapper.
     */
    private final TypeAdapter<ValueWrapper<CalloutData>> titleAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;
    private final TypeAdapter<ValueWrapper<DetailedRecord>> richButtonAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> descriptionItemAdapter;
    /**
     * Wraps descriptionItemAdapter, so each list element is converted by the same item adapter
     * that a single description would use.
     */
    private final TypeAdapter<List<ValueWrapper<ProductContentData>>> descriptionsAdapter;

    public CardTypeAdapter(Gson context) {
        // getParameterized builds the full generic type, for example ValueWrapper<CalloutData>.
        // Gson then resolves an adapter for the wrapper with its type argument, not for the raw
        // wrapper class.
        TypeToken titleType = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
        TypeToken buttonType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        TypeToken richButtonType = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
        TypeToken descriptionItemType = TypeToken.getParameterized(ValueWrapper.class, ProductContentData.class);
        titleAdapter = context.getAdapter(titleType);
        // The image field is not wrapped, so it uses the shared token that ImageValueAdapter
        // exposes rather than a parameterized wrapper type.
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        buttonAdapter = context.getAdapter(buttonType);
        richButtonAdapter = context.getAdapter(richButtonType);
        descriptionItemAdapter = context.getAdapter(descriptionItemType);
        descriptionsAdapter = new CommonAdapters.ListAdapter<>(descriptionItemAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ProductContentData>>());

    }

    /**
     * Returns null both for a JSON null and for any non-object value such as a string or array. A
     * non-object value is skipped whole, so the reader stays positioned on the next token of the
     * enclosing structure.
     */
    @Override
    public CardWidget read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CardWidget __result = new CardWidget();
        // Each recognized key overwrites its field, so when a key repeats, the last value wins.
        // Unrecognized keys are skipped, which lets payloads with extra fields still parse.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "subTitle": {
                    __result.subTitle = titleAdapter.read(reader);
                    break;
                }
                case "descriptions": {
                    __result.descriptions = descriptionsAdapter.read(reader);
                    break;
                }
                case "image": {
                    __result.image = imageAdapter.read(reader);
                    break;
                }
                case "button": {
                    __result.button = buttonAdapter.read(reader);
                    break;
                }
                case "richButton": {
                    __result.richButton = richButtonAdapter.read(reader);
                    break;
                }
                case "expiryTime": {
                    // expiryTime is read through the shared long adapter from CommonAdapters, and
                    // write uses the same adapter only when the value is non-null.
                    __result.expiryTime = CommonAdapters.LongAdapter.read(reader);
                    break;
                }
                case "backgroundColor": {
                    __result.backgroundColor = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "title": {
                    __result.title = titleAdapter.read(reader);
                    break;
                }
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // This check runs after the whole object is consumed, so type may appear anywhere among
        // the keys. For example, {"backgroundColor":"red","type":"x"} succeeds, while
        // {"backgroundColor":"red"} throws here.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        return __result;
    }

    /**
     * A null card is written as JSON null. Type is checked only after its name has been emitted,
     * so a missing type throws with the object already opened in the writer.
     */
    @Override
    public void write(JsonWriter writer, CardWidget object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        // Unset optional fields go out as a name followed by nullValue. A JsonWriter with
        // serializeNulls off drops such pairs, so whether these keys appear depends on how the
        // writer is configured.
        writer.name("title");
        if (null != object.title) {
            titleAdapter.write(writer, object.title);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        if (null != object.subTitle) {
            titleAdapter.write(writer, object.subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("image");
        if (null != object.image) {
            imageAdapter.write(writer, object.image);
        } else {
            writer.nullValue();
        }
        writer.name("backgroundColor");
        if (null != object.backgroundColor) {
            TypeAdapters.STRING.write(writer, object.backgroundColor);
        } else {
            writer.nullValue();
        }
        writer.name("button");
        if (null != object.button) {
            buttonAdapter.write(writer, object.button);
        } else {
            writer.nullValue();
        }
        writer.name("richButton");
        if (null != object.richButton) {
            richButtonAdapter.write(writer, object.richButton);
        } else {
            writer.nullValue();
        }
        writer.name("expiryTime");
        if (null != object.expiryTime) {
            CommonAdapters.LongAdapter.write(writer, object.expiryTime);
        } else {
            writer.nullValue();
        }
        writer.name("descriptions");
        if (null != object.descriptions) {
            descriptionsAdapter.write(writer, object.descriptions);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
