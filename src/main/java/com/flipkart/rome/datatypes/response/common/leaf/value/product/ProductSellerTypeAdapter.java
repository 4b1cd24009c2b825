/*
 * Writes a ProductBadge as a flat JSON object and reads it back using only Gson's built-in STRING
 * adapter, the shared IntegerAdapter and BooleanAdapter, and JsonWriter.value. So the constructor
 * has no delegates to resolve and ignores its Gson argument. Each JSON key is stored in a field
 * with a different name, for example pincode in priority and sellerCount in maxWidth. write and
 * read keep the same mapping, and type must be non-null on both sides.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductBadge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductSellerTypeAdapter extends TypeAdapter<ProductBadge> {
  /**
   * Public, so other classes can pass it to Gson.getAdapter to obtain whatever adapter is
   * registered for ProductBadge.
   */
  public static final TypeToken<ProductBadge> typeToken = TypeToken.get(ProductBadge.class);
  public ProductSellerTypeAdapter(Gson context) {
  }

  @Override
  public void write(JsonWriter out, ProductBadge value) throws IOException {
    if(value == null)
    {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if(value.type != null) 
    {
      TypeAdapters.STRING.write(out, value.type);
    } 
    else 
    {
      // The object and the type name are already open on the writer here, so a caller that catches
      // this must discard the partial output.
      throw new IOException("type cannot be null");
    }
    out.name("pincode");
    if(value.priority != null) 
    {
      CommonAdapters.IntegerAdapter.write(out, value.priority);
    }
    else
    {
      // A null priority writes JSON null under pincode, or drops the key entirely when the
      // writer's serializeNulls is off.
      out.nullValue();
    }
    out.name("city");
    if(value.text != null) 
    {
      TypeAdapters.STRING.write(out, value.text);
    }
    else
    {
      out.nullValue();
    }
    out.name("vertical");
    if(value.color != null) 
    {
      TypeAdapters.STRING.write(out, value.color);
    }
    else
    {
      out.nullValue();
    }
    out.name("singleSeller");
    // visible is written without a null check, through the JsonWriter.value overload for its type.
    out.value(value.visible);
    out.name("sellerCount");
    if(value.maxWidth != null) 
    {
      CommonAdapters.IntegerAdapter.write(out, value.maxWidth);
    }
    else
    {
      out.nullValue();
    }
    out.name("errorCode");
    if(value.iconUrl != null) 
    {
      TypeAdapters.STRING.write(out, value.iconUrl);
    }
    else
    {
      out.nullValue();
    }
    out.name("errorMessage");
    if(value.altText != null) 
    {
      TypeAdapters.STRING.write(out, value.altText);
    }
    else
    {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ProductBadge read(JsonReader in) throws IOException {
    JsonToken firstToken = in.peek();
    if(JsonToken.NULL == firstToken) {
      in.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != firstToken) {
      // Non-object input is skipped whole and yields null instead of an error.
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductBadge retVal = new ProductBadge();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type": {
                retVal.type = TypeAdapters.STRING.read(in);
      }
              break;
        case "pincode": {
                retVal.priority = CommonAdapters.IntegerAdapter.read(in);
      }
              break;
        case "city": {
                retVal.text = TypeAdapters.STRING.read(in);
      }
              break;
        case "vertical": {
                retVal.color = TypeAdapters.STRING.read(in);
      }
              break;
        case "singleSeller": {
                // The current visible value goes to the helper along with the reader, and the
                // helper's result replaces it.
                retVal.visible = CommonAdapters.BooleanAdapter.read(in, retVal.visible);
      }
              break;
        case "sellerCount": {
                retVal.maxWidth = CommonAdapters.IntegerAdapter.read(in);
      }
              break;
        case "errorCode": {
                retVal.iconUrl = TypeAdapters.STRING.read(in);
      }
              break;
        case "errorMessage": {
                retVal.altText = TypeAdapters.STRING.read(in);
      }
              break;
        default: {
                // Unknown keys are skipped with their values. A repeated key overwrites the
                // earlier value.
                in.skipValue();
      }
              break;
      }
    }
    in.endObject();
    // Checked after endObject, so type may be anywhere in the object. A JSON null for type fails
    // here too.
    if(retVal.type == null)
    {
      throw new IOException("type cannot be null");
    }
    return retVal;
  }
}
