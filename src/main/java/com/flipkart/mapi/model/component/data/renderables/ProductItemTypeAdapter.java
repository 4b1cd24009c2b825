/*
 * Streams ProductCardData to and from JSON as a set of string fields plus a nested AnalyticsData
 * value, which is handed to the adapter Gson supplies for that class. read skips input that is not
 * an object, ignores unknown keys and throws if no type was read. write emits type first and then
 * each remaining key in a fixed order, writing an explicit null for any missing value.
 * productItemType exposes a TypeToken for ProductCardData.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductItemTypeAdapter extends TypeAdapter<ProductCardData> {
	 public static final TypeToken<ProductCardData> productItemType = TypeToken.get(ProductCardData.class);
	 /**
	  * Resolved once from the context in the constructor and reused for every read and write.
	  */
	 private final TypeAdapter<AnalyticsData> analyticsDataAdapter;

	 public ProductItemTypeAdapter(final Gson context) {
		 //define adapters for custom classes;
		 analyticsDataAdapter = context.getAdapter(TypeToken.get(AnalyticsData.class));
	 }

	 @Override
	 public ProductCardData read(JsonReader in) throws IOException {
		 JsonToken peek = in.peek();
		 if (peek == JsonToken.NULL) {
			 in.nextNull();
			 return null;
		 }

		 // A value that is not an object is skipped whole, and null is returned instead of an
		 // error.
		 if (peek != JsonToken.BEGIN_OBJECT) {
			 in.skipValue();
			 return null;
		 }

		 in.beginObject();
		 ProductCardData productCard = new ProductCardData();
		 while (in.hasNext()) {
			 String name = in.nextName();
			 switch (name) {
				 case "type":
					 productCard.type = TypeAdapters.STRING.read(in);
					 break;
				 case "imageUrl":
					 productCard.imageUrl = TypeAdapters.STRING.read(in);
					 break;
				 case "itemId":
					 productCard.itemId = TypeAdapters.STRING.read(in);
					 break;
        // Keys may arrive in any order, and a repeated key overwrites the value stored for it
        // earlier.
        case "productId":
					 productCard.productId = TypeAdapters.STRING.read(in);
					 break;
				 case "subTitle":
					 productCard.subTitle = TypeAdapters.STRING.read(in);
					 break;
          case "title":
            productCard.title = TypeAdapters.STRING.read(in);
            break;
          case "vertical":
            productCard.vertical = TypeAdapters.STRING.read(in);
            break;
          case "listingId":
            productCard.listingId = TypeAdapters.STRING.read(in);
            break;
        case "analyticsData":
          // The nested value is handed to the Gson adapter for AnalyticsData.
          productCard.analyticsData = analyticsDataAdapter.read(in);
          break;
        default:
					 in.skipValue();
					 break;
			 }
		 }
		 in.endObject();
		 // The check runs after endObject, so for input such as {"title":"Shoe"} the whole object
		 // is consumed, title is set, and the missing type then throws IOException.
		 if(productCard.type == null)
			 throw new IOException("type cannot be null");
		 return productCard;
	 }

	 @Override
	 public void write(JsonWriter out, final ProductCardData productCard) throws IOException {
		 if (productCard == null) {
			 out.nullValue();
			 return;
		 }

		 out.beginObject();
		 out.name("type");
		 String type = productCard.type;
		 // The opening brace and the type key are already written when this throws, leaving a
		 // partial object in the output.
		 if(type == null) throw new IOException("type cannot be null");
		 TypeAdapters.STRING.write(out,type);
		 out.name("imageUrl");
		 String imageUrl = productCard.imageUrl;
		 // A null string is written as JSON null and its key is kept, so each card written has all
		 // nine keys.
		 if(imageUrl != null) TypeAdapters.STRING.write(out,imageUrl);
		 else out.nullValue();
		 out.name("itemId");
		 String itemId = productCard.itemId;
		 if(itemId != null) TypeAdapters.STRING.write(out,itemId);
		 else out.nullValue();
      out.name("productId");
      String productId = productCard.productId;
      if(productId != null) TypeAdapters.STRING.write(out,productId);
      else out.nullValue();
		 out.name("subTitle");
		 String subTitle = productCard.subTitle;
		 if(subTitle != null) TypeAdapters.STRING.write(out,subTitle);
		 else out.nullValue();
       out.name("title");
       String title = productCard.title;
       if(title != null) TypeAdapters.STRING.write(out,title);
       else out.nullValue();
		  out.name("vertical");
      String vertical = productCard.vertical;
      if(vertical != null) TypeAdapters.STRING.write(out,vertical);
      else out.nullValue();
       out.name("listingId");
       String listingId = productCard.listingId;
       if(listingId != null) TypeAdapters.STRING.write(out,listingId);
       else out.nullValue();
       out.name("analyticsData");
       AnalyticsData analyticsData = productCard.analyticsData;
       // A missing analyticsData is written as an explicit JSON null, matching the string fields
       // above.
       if(analyticsData != null) analyticsDataAdapter.write(out,analyticsData);
       else out.nullValue();
		 out.endObject();
	 }
  
  
}
