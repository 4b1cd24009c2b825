/*
 * Converts ProductFlags to and from a JSON object of ten optional boolean flags for Gson. read
 * takes the object's names in any order, sets each known flag and skips every other name. write
 * emits all ten keys on every call. The adapter has no instance fields, so one instance can serve
 * any number of reads and writes.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.catalog.ProductFlags;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductFlagsTypeAdapter extends TypeAdapter<ProductFlags> {
    /**
     * Token that other adapters pass to Gson to obtain this type's adapter;
     * ProductInfoTypeAdapter2 uses it for its flags field.
     */
    public static final TypeToken<ProductFlags> TYPE_TOKEN = TypeToken.get(ProductFlags.class);


	public ProductFlagsTypeAdapter(Gson gson) {
    }

    @Override
    public ProductFlags read(JsonReader reader) throws IOException {
        // A JSON null gives a null ProductFlags. Any other token that is not an object, such as a
        // bare true or an array, is consumed whole with skipValue and also gives null, so it is
        // not rejected.
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
				if (JsonToken.BEGIN_OBJECT != jsonToken) {
					reader.skipValue();
					return null;
				}

				reader.beginObject();
				ProductFlags productFlags = new ProductFlags();
				// Dispatch is by name, so key order in the input does not matter. For keys read
				// through TypeAdapters.BOOLEAN, a repeated key overwrites the earlier value. An
				// unknown key is skipped together with its whole value, however deeply it is
				// nested.
				while (reader.hasNext()) {
					String _id = reader.nextName();
					switch (_id) {
												case "enableWishlist":
							// Four flags go through CommonAdapters.BooleanAdapter, which is also
							// handed the field's current value. The other six use Gson's built-in
							// Boolean adapter, which returns null for a JSON null and also parses
							// a string value such as "true".
							productFlags.enableWishlist = CommonAdapters.BooleanAdapter.read(reader, productFlags.enableWishlist);
									break;
												case "similarProductsAvailable":
							productFlags.similarProductsAvailable = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "enableVisualDiscovery":
							productFlags.enableVisualDiscovery = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "showSecondaryTitle":
							productFlags.showSecondaryTitle = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "enableOfferTag":
							productFlags.enableOfferTag = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "enableCompare":
							productFlags.enableCompare = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "enableChat":
							productFlags.enableChat = CommonAdapters.BooleanAdapter.read(reader, productFlags.enableChat);
									break;
												case "swatchAvailableOnBrowsePage":
							productFlags.swatchAvailableOnBrowsePage = CommonAdapters.BooleanAdapter.read(reader, productFlags.swatchAvailableOnBrowsePage);
									break;
												case "enableDiscountTag":
							productFlags.enableDiscountTag = TypeAdapters.BOOLEAN.read(reader);
									break;
												case "enableFlipkartAdvantage":
							// The JSON key and the field name differ here: this key is stored in
							// enableAdvantage, and write maps the field back to the same key.
							productFlags.enableAdvantage = CommonAdapters.BooleanAdapter.read(reader, productFlags.enableAdvantage);
									break;
												default:
							reader.skipValue();
              break;
          }
        }
        // Consuming the closing brace leaves the reader just past this value, where the calling
        // adapter expects it.
        reader.endObject();
        return productFlags;
    }

    @Override
    public void write(JsonWriter writer, ProductFlags o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a different order from read's cases; this does no harm because read
        // dispatches on names, not positions.
        writer.beginObject();
                writer.name("enableOfferTag");
        // A null flag is written as an explicit JSON null rather than left out, so every output
        // object carries all ten keys.
        if (o.enableOfferTag != null) { TypeAdapters.BOOLEAN.write(writer, o.enableOfferTag); } else { writer.nullValue(); }

                writer.name("similarProductsAvailable");
        if (o.similarProductsAvailable != null) { TypeAdapters.BOOLEAN.write(writer, o.similarProductsAvailable); } else { writer.nullValue(); }

                writer.name("enableCompare");
        if (o.enableCompare != null) { TypeAdapters.BOOLEAN.write(writer, o.enableCompare); } else { writer.nullValue(); }

                writer.name("swatchAvailableOnBrowsePage");
            // The four flags that read takes through BooleanAdapter are written directly with
            // writer.value, without the null guard used for the other six.
            writer.value(o.swatchAvailableOnBrowsePage);
        
                writer.name("enableFlipkartAdvantage");
            writer.value(o.enableAdvantage);
        
                writer.name("enableWishlist");
            writer.value(o.enableWishlist);
        
                writer.name("enableVisualDiscovery");
        if (o.enableVisualDiscovery != null) { TypeAdapters.BOOLEAN.write(writer, o.enableVisualDiscovery); } else { writer.nullValue(); }

                writer.name("showSecondaryTitle");
        if (o.showSecondaryTitle != null) { TypeAdapters.BOOLEAN.write(writer, o.showSecondaryTitle); } else { writer.nullValue(); }

                writer.name("enableChat");
            writer.value(o.enableChat);
        
                writer.name("enableDiscountTag");
        if (o.enableDiscountTag != null) { TypeAdapters.BOOLEAN.write(writer, o.enableDiscountTag); } else { writer.nullValue(); }

        writer.endObject();

    }
}
