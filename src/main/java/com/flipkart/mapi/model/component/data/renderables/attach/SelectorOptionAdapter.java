/*
 * Converts a ProductDescriptionWidget to and from a JSON object with the keys type, selected,
 * productSummaryValue, descriptionText, tip and hyperlink. Nested values go to delegate adapters
 * obtained in the constructor: productSummaryValue uses the adapter for
 * ProductListingDataTypeAdapter.TYPE_TOKEN and hyperlink uses the one for Record. Every key except
 * selected is required. Read checks them after the whole object is consumed, write checks each
 * just before emitting it, and both throw IOException naming the first missing key.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.widget2.ProductDescriptionWidget;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingDataTypeAdapter;

import payload.Record;

import java.io.IOException;

public final class SelectorOptionAdapter extends TypeAdapter<ProductDescriptionWidget> {
    private final TypeAdapter<Record> hyperlinkAdapter;
    private final TypeAdapter<ProductListingData> summaryValueAdapter;

    static {
        TypeToken.get(ProductDescriptionWidget.class);
    }

    public SelectorOptionAdapter(Gson gson) {
        // Both delegates are resolved once here and reused for every read and write.
        TypeToken hyperlinkType = TypeToken.get(Record.class);
        this.summaryValueAdapter = gson.getAdapter(ProductListingDataTypeAdapter.TYPE_TOKEN);
        this.hyperlinkAdapter = gson.getAdapter(hyperlinkType);
    }

    @Override
    public ProductDescriptionWidget read(JsonReader in) throws IOException {
        // JSON null and any non-object token both yield null; a non-object token is first skipped
        // whole.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        ProductDescriptionWidget value;
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            value = new ProductDescriptionWidget();
            while (in.hasNext()) {
                String nextName = in.nextName();
                switch (nextName) {
                    case "productSummaryValue":
                        value.summaryValue = this.summaryValueAdapter.read(in);
                        break;
                    case "tip":
                        value.tip = TypeAdapters.STRING.read(in);
                        break;
                    case "selected":
                        // selected is the only optional key. When it is absent it keeps the value
                        // the new ProductDescriptionWidget starts with, and that current value is
                        // passed to BooleanAdapter along with the reader.
                        value.selected = CommonAdapters.BooleanAdapter.read(in, value.selected);
                        break;
                    case "type":
                        value.type = TypeAdapters.STRING.read(in);
                        break;
                    case "hyperlink":
                        value.hyperlink = this.hyperlinkAdapter.read(in);
                        break;
                    case "descriptionText":
                        value.descriptionText = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // Checks run in a fixed order, so only the first missing field is reported. For
            // example, input with only type and tip fails with "productSummaryValue cannot be
            // null", even though descriptionText and hyperlink are also missing.
            if (value.type == null) {
                throw new IOException("type cannot be null");
            } else if (value.summaryValue == null) {
                throw new IOException("productSummaryValue cannot be null");
            } else if (value.descriptionText == null) {
                throw new IOException("descriptionText cannot be null");
            } else if (value.tip == null) {
                throw new IOException("tip cannot be null");
            } else if (value.hyperlink == null) {
                throw new IOException("hyperlink cannot be null");
            }
        } else {
            in.skipValue();
            return null;
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, ProductDescriptionWidget value) throws IOException {
        if (value != null) {
            out.beginObject();
            out.name("type");
            String type = value.type;
            if (type != null) {
                TypeAdapters.STRING.write(out, type);
                // selected is written unconditionally right after type, while each later key sits
                // behind a null check.
                out.name("selected");
                out.value(value.selected);
                out.name("productSummaryValue");
                ProductListingData productListingData = value.summaryValue;
                // Each nested check guards the next key. When a field is null, the keys before it
                // are already in out when the exception is thrown.
                if (productListingData != null) {
                    this.summaryValueAdapter.write(out, productListingData);
                    out.name("descriptionText");
                    String descriptionText = value.descriptionText;
                    if (descriptionText != null) {
                        TypeAdapters.STRING.write(out, descriptionText);
                        out.name("tip");
                        String tip = value.tip;
                        if (tip != null) {
                            TypeAdapters.STRING.write(out, tip);
                            out.name("hyperlink");
                            Record record = value.hyperlink;
                            if (record != null) {
                                this.hyperlinkAdapter.write(out, record);
                                out.endObject();
                                return;
                            }
                            throw new IOException("hyperlink cannot be null");
                        }
                        throw new IOException("tip cannot be null");
                    }
                    throw new IOException("descriptionText cannot be null");
                }
                throw new IOException("productSummaryValue cannot be null");
            }
            throw new IOException("type cannot be null");
        }
        out.nullValue();
    }
}
