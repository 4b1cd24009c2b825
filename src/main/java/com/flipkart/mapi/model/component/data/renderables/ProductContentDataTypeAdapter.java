/*
 * Converts ProductContentData to and from JSON by hand. read walks the object's keys and passes
 * each known value to that field's adapter, and write emits all three keys in a fixed order. The
 * list and params adapters are built once in the constructor, and both directions reuse them.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import app.tracking4.AnalyticsTrackingData;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductContentDataTypeAdapter extends TypeAdapter<ProductContentData> {
  public static final TypeToken<ProductContentData> typeToken = TypeToken.get(ProductContentData.class);

  private final TypeAdapter<AnalyticsTrackingData> paramsAdapter;

  private final TypeAdapter<List<String>> contentIdsAdapter;

  public ProductContentDataTypeAdapter(Gson context) {
    // Wraps Gson's built-in string adapter in a list adapter, so each contentIds element is read
    // and written as a JSON string.
    this.contentIdsAdapter = new CommonAdapters.ListAdapter<String, List<String>>(TypeAdapters.STRING,new CommonAdapters.ListFactory<String>());
    // Fetched from the Gson context, so params uses whatever adapter that context holds for this
    // token.
    this.paramsAdapter = context.getAdapter(WidgetItemValueTypeAdapter.typeToken);
  }

  @Override
  public ProductContentData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Any non-object value, such as an array or a bare string, is consumed and returned as null
    // rather than raising an error, which leaves the reader positioned at the next value.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductContentData result = new ProductContentData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "contentIds": {
          result.contentIds = contentIdsAdapter.read(in);
          break;
        }
        case "params": {
          result.params = paramsAdapter.read(in);
          break;
        }
        case "url": {
          result.url = TypeAdapters.STRING.read(in);
          break;
        }
        // Unknown keys are skipped whole, nested values included, and a repeated known key
        // overwrites the earlier value.
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, ProductContentData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("contentIds");
    List<String> contentIdsValue = value.contentIds;
    // A null field is written as an explicit JSON null, and whether that pair appears in the
    // output depends on the writer's serializeNulls setting.
    if (contentIdsValue != null)contentIdsAdapter.write(out, contentIdsValue);
    else out.nullValue();
    out.name("params");
    AnalyticsTrackingData paramsValue = value.params;
    if (paramsValue != null)paramsAdapter.write(out, paramsValue);
    else out.nullValue();
    out.name("url");
    String urlValue = value.url;
    if (urlValue != null)TypeAdapters.STRING.write(out, urlValue);
    else out.nullValue();
    out.endObject();
  }
}
