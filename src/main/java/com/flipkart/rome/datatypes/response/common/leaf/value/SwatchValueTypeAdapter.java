/*
 * Converts Theme objects to and from JSON whose keys differ from the field names:
 * "productSwatchInfo" maps to colors, "outOfStock" to light, "disabled" to dark,
 * "customDenominationText" to rounded, and "value" to value. No field is required in either
 * direction, so an empty object reads as a Theme with its fields at their initial values. Writing
 * always emits all five keys.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.model4.SwatchInfoData;
import app.model4.Theme;

import java.io.IOException;

public final class SwatchValueTypeAdapter extends TypeAdapter<Theme> {
    public static final  TypeToken<Theme>              typeToken                 = TypeToken.get(Theme.class);
    private final        TypeAdapter<SwatchInfoData> productSwatchInfoAdapter;

    public SwatchValueTypeAdapter(Gson gson) {
        // productSwatchInfo values are SwatchInfoData handled by the adapter Gson returns for
        // WidgetHolderAdapter.typeToken.
        this.productSwatchInfoAdapter = gson.getAdapter(WidgetHolderAdapter.typeToken);
    }

    @Override
    public Theme read(JsonReader reader) throws IOException {
        // Null yields null; a non-object token is skipped and yields null.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            Theme swatchValue = new Theme();

            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "productSwatchInfo":
                        swatchValue.colors = this.productSwatchInfoAdapter.read(reader);
                        break;
                    case "outOfStock":
                        // The three flag keys use BooleanAdapter, which receives the field's
                        // current value along with the reader; the field takes whatever it
                        // returns.
                        swatchValue.light = GsonAdapters.BooleanAdapter.read(reader, swatchValue.light);
                        break;
                    case "value":
                        swatchValue.value = TypeAdapters.STRING.read(reader);
                        break;
                    case "disabled":
                        swatchValue.dark = GsonAdapters.BooleanAdapter.read(reader, swatchValue.dark);
                        break;
                    case "customDenominationText":
                        swatchValue.rounded = GsonAdapters.BooleanAdapter.read(reader, swatchValue.rounded);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // There is no required-field check, so {} returns a new Theme with every field
            // unchanged from construction.
            return swatchValue;
        }
    }

    @Override
    public void write(JsonWriter writer, Theme swatchValue) throws IOException {
        if (swatchValue == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("value");
            String value = swatchValue.value;
            if (value != null) {
                TypeAdapters.STRING.write(writer, value);
            } else {
                writer.nullValue();
            }

            writer.name("productSwatchInfo");
            SwatchInfoData swatchInfo = swatchValue.colors;
            if (swatchInfo != null) {
                this.productSwatchInfoAdapter.write(writer, swatchInfo);
            } else {
                writer.nullValue();
            }

            writer.name("disabled");
            // The flags go straight to writer.value with no null branch, under the same JSON names
            // read uses: "disabled" carries dark, "outOfStock" carries light, and
            // "customDenominationText" carries rounded.
            writer.value(swatchValue.dark);
            writer.name("outOfStock");
            writer.value(swatchValue.light);
            writer.name("customDenominationText");
            writer.value(swatchValue.rounded);
            writer.endObject();
        }
    }
}
