/*
 * Converts a ProductLayout to and from a JSON object by hand, and each JSON key is stored in a
 * field with a different name: similarStores in header, addToCart in footer, quantity in columns
 * and d2r in body. The constructor fetches the three wrapped-value adapters from the Gson instance
 * once, and write and read hand the nested objects to them. Both directions require type. write
 * throws before emitting the remaining keys, and read throws after consuming the whole object if
 * no non-null type was found.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductLayout;
import app.product.model.ProductNameData;
import app.product.model.ProductTitleData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartItemTypeAdapter extends TypeAdapter<ProductLayout> {
  private static final TypeToken<ProductLayout> typeToken = TypeToken.get(ProductLayout.class);
  private final TypeAdapter<ValueWrapper<ProductTitleData>> similarStoresAdapter;
  private final TypeAdapter<ValueWrapper<ProductBaseWidget>> addToCartAdapter;
  private final TypeAdapter<ValueWrapper<ProductNameData>> d2rAdapter;

  /**
   * Each delegate is looked up in the Gson context by its parameterized ValueWrapper type, so
   * whatever adapter that Gson holds for ValueWrapper<ProductTitleData> and the others is the one
   * used here, resolved once for all calls.
   */
  public CartItemTypeAdapter(Gson context) {
    TypeToken typeb = TypeToken.getParameterized(ValueWrapper.class, ProductTitleData.class);
    TypeToken typec = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
    TypeToken typef = TypeToken.getParameterized(ValueWrapper.class, ProductNameData.class);
    similarStoresAdapter = context.getAdapter(typeb);
    addToCartAdapter = context.getAdapter(typec);
    d2rAdapter = context.getAdapter(typef);
  }

  @Override
  public void write(JsonWriter out, ProductLayout value) throws IOException {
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
      // At this point the object and the type name are already open on the writer, so a caller
      // that catches this must discard the partial output.
      throw new IOException("type cannot be null");
    }
    out.name("similarStores");
    if(value.header != null) 
    {
      similarStoresAdapter.write(out, value.header);
    }
    else
    {
      // With Gson's JsonWriter, a null after a name becomes an explicit JSON null only when
      // serializeNulls is on. Otherwise the pending name is dropped as well and the key is absent.
      out.nullValue();
    }
    out.name("addToCart");
    if(value.footer != null) 
    {
      addToCartAdapter.write(out, value.footer);
    }
    else
    {
      out.nullValue();
    }
    out.name("quantity");
    // quantity has no null branch. It goes straight to the JsonWriter.value overload that matches
    // the type of columns.
    out.value(value.columns);
    out.name("d2r");
    if(value.body != null) 
    {
      d2rAdapter.write(out, value.body);
    }
    else
    {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ProductLayout read(JsonReader in) throws IOException {
    JsonToken firstToken = in.peek();
    if(JsonToken.NULL == firstToken) {
      in.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != firstToken) {
      // Any non-object value, such as a string or an array, is consumed whole and yields null
      // instead of an error, which leaves the reader at the next token.
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductLayout retVal = new ProductLayout();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type": {
                retVal.type = TypeAdapters.STRING.read(in);
      }
              break;
        case "similarStores": {
                retVal.header = similarStoresAdapter.read(in);
      }
              break;
        case "addToCart": {
                retVal.footer = addToCartAdapter.read(in);
      }
              break;
        case "quantity": {
                // Unlike the other keys, this one passes the current columns value to the reader
                // helper together with the reader, and the helper's result replaces it.
                retVal.columns = CommonAdapters.NumberAdapter2.read(in, retVal.columns);
      }
              break;
        case "d2r": {
                retVal.body = d2rAdapter.read(in);
      }
              break;
        default: {
                // Unknown keys are skipped along with their values, so extra fields do not break
                // parsing. A repeated key is read again, and the later value overwrites the
                // earlier one.
                in.skipValue();
      }
              break;
      }
    }
    in.endObject();
    // Checked after the loop, so type may appear anywhere among the keys. A type given as JSON
    // null also ends here, because STRING reads a null token as null.
    if(retVal.type == null)
    {
      throw new IOException("type cannot be null");
    }
    return retVal;
  }
}
