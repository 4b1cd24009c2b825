/*
 * Reads and writes WidgetFlagsData as a JSON object of eight boolean keys, one per field. The
 * constructor needs nothing from the Gson context because every value is a primitive. read passes
 * each recognised key to CommonAdapters.BooleanAdapter and skips the rest, and write emits all
 * eight keys in declaration order.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WidgetFlagsDataTypeAdapter extends TypeAdapter<WidgetFlagsData> {
  /**
   * Static token for WidgetFlagsData, created once when the class loads.
   */
  public static final TypeToken<WidgetFlagsData> typeToken = TypeToken.get(WidgetFlagsData.class);

  public WidgetFlagsDataTypeAdapter(Gson context) {
  }

  @Override
  public WidgetFlagsData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // An array or scalar where an object is expected is skipped and read as null, exactly like a
    // JSON null, so callers cannot tell the two apart.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    WidgetFlagsData result = new WidgetFlagsData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "enableFlipkartAdvantage": {
          // Each case passes the field's current value as the second argument: false for a new
          // object, or for a repeated key the value from the earlier occurrence.
          result.enableFlipkartAdvantage = CommonAdapters.BooleanAdapter.read(in, result.enableFlipkartAdvantage);
          break;
        }
        case "enableChat": {
          result.enableChat = CommonAdapters.BooleanAdapter.read(in, result.enableChat);
          break;
        }
        case "enableOfferTag": {
          result.enableOfferTag = CommonAdapters.BooleanAdapter.read(in, result.enableOfferTag);
          break;
        }
        case "enableVisualDiscovery": {
          result.enableVisualDiscovery = CommonAdapters.BooleanAdapter.read(in, result.enableVisualDiscovery);
          break;
        }
        case "enableWishlist": {
          result.enableWishlist = CommonAdapters.BooleanAdapter.read(in, result.enableWishlist);
          break;
        }
        case "similarProductsAvailable": {
          result.similarProductsAvailable = CommonAdapters.BooleanAdapter.read(in, result.similarProductsAvailable);
          break;
        }
        case "enableCompare": {
          result.enableCompare = CommonAdapters.BooleanAdapter.read(in, result.enableCompare);
          break;
        }
        case "showSecondaryTitle": {
          result.showSecondaryTitle = CommonAdapters.BooleanAdapter.read(in, result.showSecondaryTitle);
          break;
        }
        // Unknown keys are skipped whole, nested values included, so extra keys do not stop the
        // loop.
        default: {
          in.skipValue();
          break;
        }
      }
    }
    // Flags absent from the input stay false.
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, WidgetFlagsData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("enableFlipkartAdvantage");
    // All eight keys are always written because primitive booleans cannot be null, so a false flag
    // appears as false instead of being left out.
    out.value(value.enableFlipkartAdvantage);
    out.name("enableChat");
    out.value(value.enableChat);
    out.name("enableOfferTag");
    out.value(value.enableOfferTag);
    out.name("enableVisualDiscovery");
    out.value(value.enableVisualDiscovery);
    out.name("enableWishlist");
    out.value(value.enableWishlist);
    out.name("similarProductsAvailable");
    out.value(value.similarProductsAvailable);
    out.name("enableCompare");
    out.value(value.enableCompare);
    out.name("showSecondaryTitle");
    out.value(value.showSecondaryTitle);
    out.endObject();
  }
}
