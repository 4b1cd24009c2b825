/*
 * Maps offers.Benefits to and from JSON: a required type string, a list of benefit items, an
 * auxillary image and a wrapped button action. The single-item benefit adapter fetched from Gson
 * is wrapped in a list adapter, so the benefits key holds a JSON array of those items. StagFactory
 * in this package creates this adapter when Gson asks for offers.Benefits. Reading skips unknown
 * keys and enforces type only after the object closes; writing emits type first and then the three
 * optional keys.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3;

import app.product.model.ProductDealWidget;
import app.ui.ButtonData;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.OriginalCalloutBenefitTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class BenefitsTypeAdapter extends TypeAdapter<offers.Benefits> {

    /**
     * Kept mainly so the list adapter below can delegate each array element to it; read and write
     * never call it directly.
     */
    private final TypeAdapter<ProductDealWidget> benefitsAdapter;
    private final TypeAdapter<List<ProductDealWidget>> benefitsListAdapter;
    private final TypeAdapter<ImageComponent> auxillaryImageAdapter;
    private final TypeAdapter<wrapper.ValueWrapper<ButtonData>> actionAdapter;

    // Token is resolved once when the class loads; the result is not kept.
    static {
        TypeToken.get(offers.Benefits.class);
    }

    public BenefitsTypeAdapter(Gson context) {
        TypeToken valueWrapperButtonDataTypeToken = TypeToken.getParameterized(wrapper.ValueWrapper.class, ButtonData.class);
        benefitsAdapter = context.getAdapter(OriginalCalloutBenefitTypeAdapter.typeToken);
        // The list adapter reads and writes the benefits array, passing each element through
        // benefitsAdapter and collecting results through the ArrayList factory.
        benefitsListAdapter = new adapters.CommonAdapters.ListAdapter<>(benefitsAdapter, new adapters.CommonAdapters.ArrayListFactory<>());
        auxillaryImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        actionAdapter = context.getAdapter(valueWrapperButtonDataTypeToken);
    }

    @Override
    public offers.Benefits read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // Input such as a string or an array in place of an object is skipped, and the field
            // reads as null without an error.
            in.skipValue();
            return null;
        }

        in.beginObject();
        final offers.Benefits benefitsInstance = new offers.Benefits();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "benefits": {
                    benefitsInstance.benefits = benefitsListAdapter.read(in);
                    break;
                }
                case "auxillaryImage": {
                    benefitsInstance.auxillaryImage = auxillaryImageAdapter.read(in);
                    break;
                }
                case "action": {
                    benefitsInstance.action = actionAdapter.read(in);
                    break;
                }
                case "type": {
                    benefitsInstance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    // The value of any unrecognized key is skipped whole, nested content included.
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs after endObject, so type may appear anywhere in the object, even after
        // benefits, and still be accepted.
        if (null == benefitsInstance.type) {
            throw new IOException("type cannot be null");
        }
        return benefitsInstance;
    }

    @Override
    public void write(JsonWriter out, offers.Benefits value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // type is written first, even though read accepts it in any position. When it is null, the
        // exception comes after "{" and the "type" key are already written.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }


        // A null benefits list is written as a JSON null rather than an empty array.
        out.name("benefits");
        if (null != value.benefits) {
            benefitsListAdapter.write(out, value.benefits);
        } else {
            out.nullValue();
        }

        out.name("auxillaryImage");
        if (null != value.auxillaryImage) {
            auxillaryImageAdapter.write(out, value.auxillaryImage);
        } else {
            out.nullValue();
        }

        out.name("action");
        if (null != value.action) {
            actionAdapter.write(out, value.action);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
