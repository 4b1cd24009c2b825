/*
 * Converts a ProductSpec to and from a JSON object where every key is optional and renamed, for
 * example "productId" to specId, "imageUrl" to specUnit and "grade" to specImage. Strings use
 * Gson's built-in string adapter. The list of PriceInfo, the string map and the TagInfo value go
 * through adapters prepared in the constructor. Writing emits all nine keys in a fixed order,
 * using JSON null for absent values. Reading accepts keys in any order, skips unknown ones and
 * performs no required-field checks.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.PriceInfo;
import app.model4.ProductSpec;
import app.tag.TagInfo;

import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.reflect.TypeToken;

import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwatchOptionTypeAdapter extends TypeAdapter<ProductSpec> {

    public static final TypeToken<ProductSpec> typeToken = TypeToken.get(ProductSpec.class);
    private final TypeAdapter<PriceInfo> paletteColorAdapter;
    private final TypeAdapter<List<PriceInfo>> paletteColorCodesAdapter;
    private final TypeAdapter<Map<String, String>> descriptionAdapter;
    private final TypeAdapter<TagInfo> gradeAdapter;

    /**
     * The element adapter must be assigned before the list adapter, because the ListAdapter is
     * built around this.paletteColorAdapter; swapping the two lines would hand it null.
     */
    public SwatchOptionTypeAdapter (Gson context) {
        this.paletteColorAdapter = context.getAdapter(PriceInfo.class);
        // Wraps the PriceInfo adapter in CommonAdapters.ListAdapter, with ArrayListFactory
        // supplying the list; the paletteColorCodes key is read and written through this adapter.
        this.paletteColorCodesAdapter = new CommonAdapters.ListAdapter<>(this.paletteColorAdapter, new CommonAdapters.ArrayListFactory<>());
        this.descriptionAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // The grade value uses whatever adapter the context resolves for ZuluItemTypeAdapter's
        // token, typed here as TagInfo.
        this.gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, ProductSpec value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        String specId = value.specId;
        // Each optional string is written as JSON null when absent, so the key set of the output
        // does not depend on which fields are filled.
        if (specId != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specId);
        } else {
            out.nullValue();
        }
        out.name("listingId");
        String specName = value.specName;
        if (specName != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specName);
        } else {
            out.nullValue();
        }
        out.name("value");
        String specValue = value.specValue;
        if (specValue != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specValue);
        } else {
            out.nullValue();
        }
        out.name("imageUrl");
        String specUnit = value.specUnit;
        if (specUnit != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specUnit);
        } else {
            out.nullValue();
        }
        out.name("paletteUrl");
        String specGroup = value.specGroup;
        if (specGroup != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specGroup);
        } else {
            out.nullValue();
        }
        out.name("colorFinish");
        String specDescription = value.specDescription;
        if (specDescription != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, specDescription);
        } else {
            out.nullValue();
        }
        out.name("paletteColorCodes");
        List<PriceInfo> specItems = value.specItems;
        if (specItems != null) {
            // The whole list is handed to the list adapter; a null list becomes JSON null rather
            // than an empty array.
            this.paletteColorCodesAdapter.write(out, specItems);
        } else {
            out.nullValue();
        }
        out.name("description");
        Map<String, String> specMap = value.specMap;
        if (specMap != null) {
            this.descriptionAdapter.write(out, specMap);
        } else {
            out.nullValue();
        }
        out.name("grade");
        TagInfo specImage = value.specImage;
        if (specImage != null) {
            this.gradeAdapter.write(out, specImage);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductSpec read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as [1,2], is skipped and read as null
        // instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields whose keys never appear keep the values the no-argument constructor gave them, so
        // {} reads as a ProductSpec with nothing set from input.
        ProductSpec swatchEntry = new ProductSpec();
        while (in.hasNext()) {
            String key = in.nextName();
            switch(key) {
                case "productId": {
                    swatchEntry.specId = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "listingId": {
                    swatchEntry.specName = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "value": {
                    swatchEntry.specValue = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageUrl": {
                    swatchEntry.specUnit = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "paletteUrl": {
                    swatchEntry.specGroup = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "colorFinish": {
                    swatchEntry.specDescription = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "paletteColorCodes": {
                    // Uses the same list adapter as write, so each array element is handled by the
                    // PriceInfo adapter from the context.
                    swatchEntry.specItems = this.paletteColorCodesAdapter.read(in);
                    break;
                }
                case "description": {
                    swatchEntry.specMap = this.descriptionAdapter.read(in);
                    break;
                }
                case "grade": {
                    swatchEntry.specImage = this.gradeAdapter.read(in);
                    break;
                }
                default: {
                    // Unknown keys are skipped. A key that repeats overwrites the earlier value,
                    // since each case simply assigns.
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // No checks follow endObject, so this adapter never throws for missing keys, only for
        // malformed JSON or a failing nested adapter.
        return swatchEntry;
    }
}
