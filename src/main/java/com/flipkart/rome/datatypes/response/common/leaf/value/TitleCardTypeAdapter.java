/*
 * Converts TitleCard to and from a JSON object with seven optional fields: two lists of
 * ValueWrapper<KeyedRecord>, a list of ValueWrapper<ProductAttributeItem>, an image, an options
 * action, a call-to-action record and a list of tags. The constructor resolves each element
 * adapter from Gson and wraps the list-valued ones in CommonAdapters.ListAdapter, so nested values
 * are delegated and this class only routes keys. Nothing is required: reading {} gives a TitleCard
 * with every field null, and writing that card emits all seven keys with JSON null values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.cart.model.NavigationData;
import app.cart.model.TextPair;
import app.product.model.ProductAttributeItem;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.KeyedRecord;
import app.ui.TitleCard;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.TaggedTextAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class TitleCardTypeAdapter extends TypeAdapter<TitleCard> {
    public static final TypeToken<TitleCard> TYPE_TOKEN = TypeToken.get(TitleCard.class);

    /**
     * title and subTitle share this adapter, since both hold lists of ValueWrapper<KeyedRecord>.
     */
    private final TypeAdapter<List<ValueWrapper<KeyedRecord>>> keyedValueListAdapter;
    /**
     * In this class it serves only as the element adapter from which productAttributeListAdapter
     * is built.
     */
    private final TypeAdapter<ValueWrapper<ProductAttributeItem>> productAttributeAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductAttributeItem>>> productAttributeListAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<ValueWrapper<KeyedRecord>> keyedValueAdapter;
    private final TypeAdapter<NavigationData> optionsActionAdapter;
    private final TypeAdapter<DetailedRecord> ctaValueAdapter;
    private final TypeAdapter<List<TextPair>> tagListAdapter;
    private final TypeAdapter<TextPair> tagAdapter;

    public TitleCardTypeAdapter(Gson context) {
        // Parameterized tokens carry the generic argument, so getAdapter resolves ValueWrapper for
        // a specific element type. They are held raw, so the results are assigned to the typed
        // fields unchecked.
        TypeToken keyedValueTypeToken = TypeToken.getParameterized(ValueWrapper.class, KeyedRecord.class);
        TypeToken productAttributeTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductAttributeItem.class);
        // Each element adapter is resolved before the list adapter built from it, because
        // ListAdapter takes it as a constructor argument.
        keyedValueAdapter = context.getAdapter(keyedValueTypeToken);
        keyedValueListAdapter = new CommonAdapters.ListAdapter<>(keyedValueAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<KeyedRecord>>());
        productAttributeAdapter = context.getAdapter(productAttributeTypeToken);
        productAttributeListAdapter = new CommonAdapters.ListAdapter<>(productAttributeAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ProductAttributeItem>>());
        // These three adapters are looked up by token constants defined on other adapter classes
        // rather than by class literals.
        imageAdapter = context.getAdapter(ValueAdapters.TYPE_TOKEN);
        optionsActionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        ctaValueAdapter = context.getAdapter(DetailedRecordTypeAdapter.TYPE_TOKEN);
        tagAdapter = context.getAdapter(TaggedTextAdapter.typeToken);
        tagListAdapter = new CommonAdapters.ListAdapter<>(tagAdapter, new CommonAdapters.ArrayListFactory<TextPair>());
    }

    @Override
    @SuppressWarnings("all")
    public TitleCard read(JsonReader reader) throws IOException {
        // JSON null gives a null card. Any other non-object value is skipped whole and gives null,
        // so the read returns normally and the surrounding parse continues.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            // This object does not match its respective mapping object type
            return null;
        }

        reader.beginObject();

        TitleCard data = new TitleCard();

        // Each known key delegates to its adapter, a repeated key keeps the last value, and
        // unknown keys are skipped. Unlike the sibling adapters, no field is checked after
        // endObject.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "title":
                    data.title = keyedValueListAdapter.read(reader);
                    break;
                case "subTitle":
                    data.subTitle = keyedValueListAdapter.read(reader);
                    break;
                case "richSubTitle":
                    data.richSubTitle = productAttributeListAdapter.read(reader);
                    break;
                case "image":
                    data.image = imageAdapter.read(reader);
                    break;
                case "optionsAction":
                    data.optionsAction = optionsActionAdapter.read(reader);
                    break;
                case "ctaValue":
                    data.ctaValue = ctaValueAdapter.read(reader);
                    break;
                case "tags":
                    data.tags = tagListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return data;
    }

    @Override
    public void write(JsonWriter writer, TitleCard data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Every field follows the same pattern: the name is always written, then either the
        // delegated value or JSON null. The order is title, subTitle, richSubTitle, image,
        // optionsAction, ctaValue, tags.
        writer.name("title");
        if (data.title != null) {
            keyedValueListAdapter.write(writer, data.title);
        } else {
            writer.nullValue();
        }

        writer.name("subTitle");
        if (data.subTitle != null) {
            keyedValueListAdapter.write(writer, data.subTitle);
        } else {
            writer.nullValue();
        }

        writer.name("richSubTitle");
        if (data.richSubTitle != null) {
            productAttributeListAdapter.write(writer, data.richSubTitle);
        } else {
            writer.nullValue();
        }

        writer.name("image");
        if (data.image != null) {
            imageAdapter.write(writer, data.image);
        } else {
            writer.nullValue();
        }

        writer.name("optionsAction");
        if (data.optionsAction != null) {
            optionsActionAdapter.write(writer, data.optionsAction);
        } else {
            writer.nullValue();
        }

        writer.name("ctaValue");
        if (data.ctaValue != null) {
            ctaValueAdapter.write(writer, data.ctaValue);
        } else {
            writer.nullValue();
        }

        writer.name("tags");
        if (data.tags != null) {
            tagListAdapter.write(writer, data.tags);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
