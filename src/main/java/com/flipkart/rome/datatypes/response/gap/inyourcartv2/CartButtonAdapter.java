/*
 * Converts WidgetStateData to and from a JSON button object. JSON keys map onto differently named
 * fields: "deliveryCharge" to maxLines, "buttonValue" to headerData, "titleValue" to footer,
 * "price" to image and "showDeliveryCharges" to visible. The three object values go through
 * delegates resolved from the Gson context in the constructor. The integer and boolean go through
 * CommonAdapters helpers. "type", "buttonValue", "titleValue" and "price" are mandatory: read
 * throws after consuming the object if any is absent, and write throws when it reaches a null one.
 * "deliveryCharge" is optional and is written as JSON null when unset. "showDeliveryCharges" is
 * written unconditionally.
 */
package com.flipkart.rome.datatypes.response.gap.inyourcartv2;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.settings.ServiceConfig;
import app.product.model.ProductBaseWidget;
import app.ui.TitleText;
import app.widget.model.WidgetStateData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextElementAdapter;
import com.flipkart.rome.datatypes.response.product.productcard.ProductCardTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CartButtonAdapter
        extends TypeAdapter<WidgetStateData> {
    /**
     * Handles the "buttonValue" key as a ValueWrapper around ProductBaseWidget.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> buttonValueAdapter;
    /**
     * Handles the "titleValue" key; its token comes from TextElementAdapter, typed for TitleText.
     */
    private final TypeAdapter<TitleText> titleValueAdapter;
    /**
     * Handles the "price" key, typed for ServiceConfig and resolved through
     * ProductCardTypeAdapter's token.
     */
    private final TypeAdapter<ServiceConfig>  priceAdapter;

    static {
        // Resolves the type token for the adapted class at class load.
        TypeToken.get(WidgetStateData.class);
    }

    public CartButtonAdapter(Gson gsonContext) {
        // A parameterized token is built inline so the context can return an adapter for the
        // generic wrapper type; the cast matches the type arguments given.
        this.buttonValueAdapter = gsonContext.getAdapter(
                (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class));
        this.titleValueAdapter = gsonContext.getAdapter(TextElementAdapter.TYPE_TOKEN);
        this.priceAdapter = gsonContext.getAdapter(ProductCardTypeAdapter.typeToken);
    }

    @Override
    public WidgetStateData read(JsonReader jsonReader) throws IOException {
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        WidgetStateData result = new WidgetStateData();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "deliveryCharge":
                    // The "deliveryCharge" key is read as an integer into maxLines, which the
                    // write side treats as nullable.
                    result.maxLines = CommonAdapters.IntegerAdapter.read(jsonReader);
                    continue;
                case "buttonValue":
                    result.headerData = buttonValueAdapter.read(jsonReader);
                    continue;
                case "titleValue":
                    result.footer = titleValueAdapter.read(jsonReader);
                    continue;
                case "price":
                    result.image = priceAdapter.read(jsonReader);
                    continue;
                case "showDeliveryCharges":
                    // The field's current value is passed as readValue's second argument alongside
                    // the reader.
                    result.visible = CommonAdapters.BooleanAdapter.readValue(jsonReader, result.visible);
                    continue;
                default:
                    // Unknown keys are skipped whole so the required checks below still run.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checked only after the object is fully consumed. An explicit JSON null for a mandatory
        // key fails the same way as an absent key. Missing "deliveryCharge" or
        // "showDeliveryCharges" is accepted.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.headerData == null) {
            throw new IOException("buttonValue cannot be null");
        }
        if(result.footer == null) {
            throw new IOException("titleValue cannot be null");
        }
        if(result.image == null) {
            throw new IOException("price cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter,  WidgetStateData object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if(object.type != null) {
            TypeAdapters.STRING.write(jsonWriter, object.type);
        } else {
            // Throwing here leaves the writer with an opened object and a pending name; nothing
            // has closed it.
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("buttonValue");
        if(object.headerData != null) {
            buttonValueAdapter.write(jsonWriter, object.headerData);
        } else {
            throw new IOException("buttonValue cannot be null");
        }
        jsonWriter.name("titleValue");
        if(object.footer != null) {
            titleValueAdapter.write(jsonWriter, object.footer);
        } else {
            throw new IOException("titleValue cannot be null");
        }
        // Written with no null branch, so this key appears in every output object.
        jsonWriter.name("showDeliveryCharges");
        jsonWriter.value(object.visible);

        // The write order differs from the read switch; read matches keys by name, so the order
        // has no effect on round-tripping.
        jsonWriter.name("price");
        if(object.image != null) {
            priceAdapter.write(jsonWriter, object.image);
        } else {
            throw new IOException("price cannot be null");
        }
        // Optional, unlike the four mandatory fields: a null maxLines is written as JSON null
        // instead of throwing.
        jsonWriter.name("deliveryCharge");
        if (object.maxLines != null) {
            CommonAdapters.IntegerAdapter.write(jsonWriter, object.maxLines);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
