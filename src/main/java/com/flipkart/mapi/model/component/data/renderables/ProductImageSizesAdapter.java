/*
 * Maps ProductImageSizes to a JSON object whose keys are the numeric strings 320, 480, 720 and
 * 1080, each holding one string stored in the matching dp field. read accepts the keys in any
 * order and ignores others. write always emits all four in ascending order and writes null for
 * unset fields. No state is kept, and the Gson context handed to the constructor is ignored.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductImageSizesAdapter extends TypeAdapter<ProductImageSizes> {


    public ProductImageSizesAdapter(Gson context) {
        
    }

    @Override
    public ProductImageSizes read(JsonReader jsonReader) throws IOException {
        // JSON null and non-object values both produce null. The null token is consumed and other
        // values are skipped, so the caller's reader stays positioned just after the value.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            jsonReader.beginObject();
            ProductImageSizes instance = new ProductImageSizes();
            while (jsonReader.hasNext()) {
                java.lang.String _name_ = jsonReader.nextName();
                // The switch matches keys as exact strings, not numbers, so a key written as 320.0
                // falls to the default branch. For example, an object with 480 set to a and 999
                // set to b yields dp480 a, skips 999 and leaves the other three fields null.
                switch (_name_) {
                case "320": {
                    instance.dp320 = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "1080": {
                    instance.dp1080 = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "480": {
                    instance.dp480 = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "720": {
                    instance.dp720 = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
                }
            }
            // endObject must follow the loop so the reader leaves this object before the caller
            // continues.
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductImageSizes productImageSizes) throws IOException {
        if (productImageSizes == null) {
            jsonWriter.nullValue();
            return;
        }
       jsonWriter.beginObject();
       // Output order is fixed at 320, 480, 720 and then 1080, whatever order the input used.
       jsonWriter.name("320");
       java.lang.String dp320 = productImageSizes.dp320;
       if (dp320 != null) {
           TypeAdapters.STRING.write(jsonWriter, dp320);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("480");
       java.lang.String dp480 = productImageSizes.dp480;
       if (dp480 != null) {
           TypeAdapters.STRING.write(jsonWriter, dp480);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("720");
       java.lang.String dp720 = productImageSizes.dp720;
       if (dp720 != null) {
           TypeAdapters.STRING.write(jsonWriter, dp720);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("1080");
       java.lang.String dp1080 = productImageSizes.dp1080;
       if (dp1080 != null) {
           TypeAdapters.STRING.write(jsonWriter, dp1080);
       } else {
           jsonWriter.nullValue();
       }
        jsonWriter.endObject();
    }

	static {
		// The token is resolved eagerly but not kept.
		TypeToken.get(ProductImageSizes.class);
	}

}
