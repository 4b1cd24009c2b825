/*
 * Converts PageBase values to and from JSON objects tagged by a string "type" key. read() buffers
 * the value as a tree, maps the tag to BrowsePage, ProductPage or SwatchPage, and replays the tree
 * through gson's adapter for that class. write() switches on the value's type and uses adapters
 * fetched in the constructor. Missing or unknown tags read as null without an error, and they
 * write as {}.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.request.page.v4.BrowsePageAdapter;
import com.flipkart.rome.datatypes.request.page.v4.ProductPageAdapter;
import com.flipkart.rome.datatypes.request.page.v4.SwatchPageAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import pagemodels.BrowsePage;
import app.model.page3.PageBase;
import app.model.screen.ProductPage;
import pagemodels.SwatchPage;

import java.io.IOException;
import java.util.Optional;

public class PageTypeAdapter extends TypeAdapter<PageBase> {

  private final Gson gson;
  /**
   * Write-side adapters, resolved once through the ADAPTER tokens of the request page adapter
   * classes.
   */
  private final TypeAdapter<BrowsePage> browsePageAdapter;
  private final TypeAdapter<ProductPage> productPageAdapter;
  private final TypeAdapter<SwatchPage> swatchPageAdapter;

  PageTypeAdapter(Gson gson) {
    this.gson = gson;
    this.browsePageAdapter = gson.getAdapter(BrowsePageAdapter.ADAPTER);
    this.productPageAdapter = gson.getAdapter(ProductPageAdapter.ADAPTER);
    this.swatchPageAdapter = gson.getAdapter(SwatchPageAdapter.ADAPTER);
  }

  @Override
  public PageBase read(JsonReader in) throws IOException {
    PageBase result = null;
    JsonElement jsonElement;
    jsonElement =
            gson.getAdapter(TypeToken.get(JsonElement.class))
                    .read(in);

    // Only a JSON object is examined. Arrays, primitives and JSON null all give a null result
    // after the value has been consumed.
    if(jsonElement instanceof JsonObject) {
      String pageType =
              Optional.ofNullable(((JsonObject) jsonElement).getAsJsonPrimitive("type"))
                      .filter(JsonPrimitive::isString)
                      .map(JsonPrimitive::getAsString).orElse(null);
      TypeToken valueType;

      // Unlike PageContextAdapter, a missing or non-string "type" simply yields null.
      if(pageType != null) {
        switch (pageType) {
          case "BROWSE_PAGE":
            valueType = TypeToken.get(BrowsePage.class);
            break;
          case "PRODUCT_PAGE":
          // "PP_BOTTOM_SHEET" is read into the same ProductPage class as "PRODUCT_PAGE", and
          // write() sends both tags to the product page adapter.
          case "PP_BOTTOM_SHEET":
            valueType = TypeToken.get(ProductPage.class);
            break;
          case "SWATCH_PAGE":
            valueType = TypeToken.get(SwatchPage.class);
            break;
          default:
            valueType = null;
            break;
        }

        if(valueType != null) {
          // The replayed tree includes the "type" member, so the target adapter receives the full
          // object.
          result = (PageBase) gson
                  .getAdapter(valueType)
                  .read(new JsonTreeReader(jsonElement));
        }
      }
    }
    return result;
  }

  @Override
  public void write(JsonWriter out, PageBase pageBase) throws IOException {
    // A null page or a null type writes {}.
    if(pageBase != null && pageBase.type != null) {
      switch (pageBase.type){
        case "BROWSE_PAGE":
          browsePageAdapter.write(out, (BrowsePage) pageBase);
          break;
        case "PRODUCT_PAGE":
        case "PP_BOTTOM_SHEET":
          productPageAdapter.write(out, (ProductPage) pageBase);
          break;
        case "SWATCH_PAGE":
          swatchPageAdapter.write(out, (SwatchPage) pageBase);
          break;
        // An unrecognised type also writes {}, which has no "type" and therefore reads back as
        // null.
        default:
          out.beginObject();
          out.endObject();
      }
    } else {
      out.beginObject();
      out.endObject();
    }
  }
}
