/*
 * Converts PageContextBase values to and from JSON objects tagged by a string "type" key naming
 * the page context kind. read() buffers the value as a tree and looks up gson's adapter for the
 * concrete class chosen by that tag. write() switches on the value's type field and uses adapters
 * built in the constructor. A missing or non-string tag makes read fail, an unknown tag reads as
 * null, and a null value or unknown type writes {}.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.response.page.v3.context.PageContextTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v3.context.TravelContextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import pagecontext.CommerceContext;
import pagecontext.ContextData;
import pagecontext.FlightBookingContext;
import pagecontext.PageContext;
import pagecontexts.PageContextBase;
import pagecontext.PageContextData;
import pagecontexts.TrackingContextA;
import pagemodels.AllReviewsContext;
import qna.ProductQnaPageContext;

import java.io.IOException;
import java.util.Optional;

public class PageContextAdapter extends TypeAdapter<PageContextBase> {

  private Gson gson;
  /**
   * Write-side adapters, one per page context kind. The cart and flight adapters are constructed
   * directly with gson. The rest come from gson.getAdapter.
   */
  private final TypeAdapter<CommerceContext> productPageContextAdapter;
  private final TypeAdapter<ProductQnaPageContext> productQnaPageContextAdapter;
  private final TypeAdapter<AllReviewsContext> allReviewsContextAdapter;
  private final PageContextTypeAdapter cartPageContextAdapter;
  private final TypeAdapter<PageContextData> tryItOnPageContextAdapter;
  private final TypeAdapter<ContextData> swatchVariantPageContextAdapter;
  private final TypeAdapter<TrackingContextA> substitutePageContextAdapter;
  private final TravelContextTypeAdapter flightOcPageContextAdapter;

  /**
   * All write adapters are resolved once here. read() does its own gson lookup per call instead of
   * using these fields.
   */
  public PageContextAdapter(Gson gson) {
    this.gson = gson;

    productPageContextAdapter = gson.getAdapter(CommerceContext.class);
    productQnaPageContextAdapter = gson.getAdapter(ProductQnaPageContext.class);
    allReviewsContextAdapter = gson.getAdapter(AllReviewsContext.class);

    cartPageContextAdapter = new PageContextTypeAdapter(gson);
    tryItOnPageContextAdapter = gson.getAdapter(PageContextData.class);
    swatchVariantPageContextAdapter = gson.getAdapter(ContextData.class);
    substitutePageContextAdapter = gson.getAdapter(TrackingContextA.class);
    flightOcPageContextAdapter = new TravelContextTypeAdapter(gson);
  }

  @Override
  public PageContextBase read(JsonReader reader) throws IOException {
    PageContextBase result = null;
    JsonElement jsonElement;
    // The whole value is buffered first. As a result, "type" may appear at any position in the
    // object, despite the wording of the error message below. Non-object input yields null.
    jsonElement =
        gson.getAdapter(TypeToken.get(JsonElement.class))
            .read(reader);

    if (jsonElement instanceof JsonObject) {

      // A missing key, or a non-string primitive such as 3, gives null.
      String pageType =
          Optional.ofNullable(((JsonObject) jsonElement).getAsJsonPrimitive("type"))
              .filter(JsonPrimitive::isString)
              .map(JsonPrimitive::getAsString).orElse(null);

      // A null tag is an error here rather than a null result, unlike an unrecognised tag.
      if(pageType == null) {
        throw new IOException("Expecting type to be the first property to be returned in v3/PageContext");
      }

      TypeToken valueType;

      // Example: {"type":"SwatchVariantPageContext"} selects ContextData, and
      // {"type":"CartPageContext"} selects PageContext.
      switch (pageType) {
        case "ProductPageContext":
          valueType =  TypeToken.get(CommerceContext.class);
          break;
        case "ProductQnaPageContext":
          valueType = TypeToken.get(ProductQnaPageContext.class);
          break;
        case "AllReviewsContext":
          valueType = TypeToken.get(AllReviewsContext.class);
          break;
        case "CartPageContext":
          valueType =  TypeToken.get(PageContext.class);
          break;
        case "TryItOnPageContext":
          valueType = TypeToken.get(PageContextData.class);
          break;
        case "SwatchVariantPageContext":
          valueType = TypeToken.get(ContextData.class);
          break;
        case "SubstitutePageContext":
          valueType = TypeToken.get(TrackingContextA.class);
          break;
        case "FlightOCPageContext":
          valueType = TypeToken.get(FlightBookingContext.class);
          break;

        default:
          valueType =  null;
          break;
      }

      if(valueType != null) {
        // The chosen adapter replays the buffered tree, so it also sees the "type" member.
        result = (PageContextBase) gson.getAdapter(valueType).read(new JsonTreeReader(jsonElement));
      }
    }
    return result;
  }

  @Override
  public void write(JsonWriter writer, PageContextBase value) throws IOException {
    // Both a null value and a null type fall through to an empty object.
    if(value != null && value.type != null){
      switch (value.type){
        case "ProductPageContext":
          productPageContextAdapter.write(writer, (CommerceContext) value);
          break;
        case "ProductQnaPageContext":
          productQnaPageContextAdapter.write(writer, (ProductQnaPageContext) value);
          break;
        case "AllReviewsContext":
          allReviewsContextAdapter.write(writer, (AllReviewsContext) value);
          break;
        // Cart contexts are written through the directly constructed PageContextTypeAdapter, while
        // on read they are resolved by gson for PageContext.
        case "CartPageContext":
          cartPageContextAdapter.write(writer, (PageContext) value);
          break;
        case "SwatchVariantPageContext":
          swatchVariantPageContextAdapter.write(writer, (ContextData) value);
          break;
        case "TryItOnPageContext":
          tryItOnPageContextAdapter.write(writer, (PageContextData) value);
          break;
        case "SubstitutePageContext":
          substitutePageContextAdapter.write(writer,  (TrackingContextA) value);
          break;
        case "FlightOCPageContext":
          flightOcPageContextAdapter.write(writer, (FlightBookingContext) value);
          break;

        // An unrecognised type writes {}. Because {} carries no "type", reading it back throws the
        // IOException.
        default:
          writer.beginObject();
          writer.endObject();
      }
    }else {
      writer.beginObject();
      writer.endObject();
    }
  }
}
