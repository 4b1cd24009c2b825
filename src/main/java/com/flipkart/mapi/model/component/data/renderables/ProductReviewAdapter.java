/*
 * Reads and writes ProductReview as a JSON object, delegating nested parts to adapters fetched
 * once from the Gson context: review tags, vote widgets and image widgets. read fills a fresh
 * instance key by key and rejects the result unless the inherited type field was supplied. write
 * emits type first, then every other field in a fixed order, and fails the same way when type is
 * null. The vote adapter is shared by the upvote, downvote and reportAbuse entries, and the image
 * list adapter wraps the single-image adapter. All four nested adapters are built in the
 * constructor before either method can run.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model12.TextNode;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductReviewAdapter extends TypeAdapter<ProductReview> {


    public ProductReviewAdapter(Gson context) {
         // Adapters are looked up once here and reused for every call. The tag adapter is resolved
         // from the token that ReviewTagTypeAdapter publishes.
         this.tagAdapter = context.getAdapter(ReviewTagTypeAdapter.reviewTagTypeToken);
         // getParameterized returns a wildcard TypeToken, so the raw cast is what lets the
         // looked-up adapter be assigned to the field typed for WidgetItem of ReviewVoteData.
         this.voteAdapter = context.getAdapter((TypeToken) TypeToken.getParameterized(WidgetItem.class, ReviewVoteData.class));
         this.imageAdapter = context.getAdapter((TypeToken) TypeToken.getParameterized(WidgetItem.class, TextNode.class));
         // The list adapter delegates each element to imageAdapter and builds its list through the
         // supplied ArrayListFactory. imageAdapter itself is used only to build it.
         this.imagesAdapter = new CommonAdapters.ListAdapter<>(imageAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductReview read(JsonReader jsonReader) throws IOException {
        // Null yields null after consuming the token, and non-objects are skipped and also yield
        // null, so only a JSON object can produce a review.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            jsonReader.beginObject();
            ProductReview instance = new ProductReview();
            while (jsonReader.hasNext()) {
                java.lang.String _name_ = jsonReader.nextName();
                switch (_name_) {
                case "totalCount": {
                    // The field's current value, zero on a fresh instance, is passed alongside the
                    // reader to NumberAdapter2. The same pattern serves helpfulCount, and
                    // BooleanAdapter is used this way for the boolean fields.
                    instance.totalCount = CommonAdapters.NumberAdapter2.read(jsonReader, instance.totalCount);
                    break;
                }
                case "tags": {
                    // A new array adapter is built each time a tags key is met. Its constructor
                    // callback sizes the ReviewTag array, and each element goes through
                    // tagAdapter.
                    instance.tags = new CommonAdapters.ArrayAdapter<>(tagAdapter, new CommonAdapters.ArrayConstructor<ReviewTag>() {
                        @Override
                        public ReviewTag[] construct(int size) {
                            return new ReviewTag[size];
                        }
                    }).read(jsonReader);
                    break;
                }
                case "type": {
                    // type is not declared in ProductReview but inherited from BaseComponent, and
                    // it is the only key that read requires.
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "hasLogged": {
                    instance.hasLogged = CommonAdapters.BooleanAdapter.read(jsonReader, instance.hasLogged);
                    break;
                }
                case "text": {
                    instance.text = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                // The JSON keys upvote and downvote are lower case while the fields are upVote and
                // downVote. Both keys, plus reportAbuse, go through the same voteAdapter.
                case "upvote": {
                    instance.upVote = voteAdapter.read(jsonReader);
                    break;
                }
                case "reportAbuse": {
                    instance.reportAbuse = voteAdapter.read(jsonReader);
                    break;
                }
                case "images": {
                    instance.images = imagesAdapter.read(jsonReader);
                    break;
                }
                case "helpfulCount": {
                    instance.helpfulCount = CommonAdapters.NumberAdapter2.read(jsonReader, instance.helpfulCount);
                    break;
                }
                case "title": {
                    instance.title = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "firstToReview": {
                    instance.firstToReview = CommonAdapters.BooleanAdapter.read(jsonReader, instance.firstToReview);
                    break;
                }
                case "author": {
                    instance.author = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "rating": {
                    instance.rating = CommonAdapters.DOUBLE.read(jsonReader);
                    break;
                }
                case "created": {
                    instance.created = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "downvote": {
                    instance.downVote = voteAdapter.read(jsonReader);
                    break;
                }
                case "id": {
                    instance.id = TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "certifiedBuyer": {
                    instance.certifiedBuyer = CommonAdapters.BooleanAdapter.read(jsonReader, instance.certifiedBuyer);
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
                }
            }
            jsonReader.endObject();
            // The check runs after endObject, so the whole object is consumed before the
            // IOException is thrown. An object holding only id and title, for example, fails here.
            if (instance.type == null) {
                throw new IOException("type cannot be null");
            }
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductReview productReview) throws IOException {
        if (productReview == null) {
            jsonWriter.nullValue();
            return;
        }
       jsonWriter.beginObject();
       jsonWriter.name("type");
       java.lang.String type = productReview.type;
	   // A null type ends the write with an IOException. By then the opening brace and the type
	   // name are already in the output.
	   if (type == null) {
	       throw new IOException("type cannot be null");
	   }
	   TypeAdapters.STRING.write(jsonWriter, type);
       jsonWriter.name("id");
       java.lang.String id = productReview.id;
       if (id != null) {
           TypeAdapters.STRING.write(jsonWriter, id);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("title");
       java.lang.String title = productReview.title;
       if (title != null) {
           TypeAdapters.STRING.write(jsonWriter, title);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("author");
       java.lang.String author = productReview.author;
       if (author != null) {
           TypeAdapters.STRING.write(jsonWriter, author);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("text");
       java.lang.String text = productReview.text;
       if (text != null) {
           TypeAdapters.STRING.write(jsonWriter, text);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("rating");
       Double rating = productReview.rating;
       if (rating != null) {
           CommonAdapters.DOUBLE.write(jsonWriter, rating);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("helpfulCount");
       // Primitive ints and booleans are written directly and always carry a value, unlike the
       // reference fields, which fall back to nullValue when unset.
       jsonWriter.value(productReview.helpfulCount);
       jsonWriter.name("totalCount");
       jsonWriter.value(productReview.totalCount);
       jsonWriter.name("created");
       java.lang.String created = productReview.created;
       if (created != null) {
           TypeAdapters.STRING.write(jsonWriter, created);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("certifiedBuyer");
       jsonWriter.value(productReview.certifiedBuyer);
       jsonWriter.name("firstToReview");
       jsonWriter.value(productReview.firstToReview);
       // Tags are written through a freshly built array adapter that mirrors the one in read, so
       // elements use the same tagAdapter in both directions.
       jsonWriter.name("tags");
       ReviewTag[] tags = productReview.tags;
       if (tags != null) {
           new CommonAdapters.ArrayAdapter<>(tagAdapter, new CommonAdapters.ArrayConstructor<ReviewTag>() {
               @Override
               public ReviewTag[] construct(int size) {
                   return new ReviewTag[size];
               }
           }).write(jsonWriter, tags);
       } else {
           jsonWriter.nullValue();
       }
       // Output key names match the lower-case keys that read accepts, so a review written here
       // can be read back by this adapter.
       jsonWriter.name("upvote");
       WidgetItem<ReviewVoteData> upVote = productReview.upVote;
       if (upVote != null) {
           voteAdapter.write(jsonWriter, upVote);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("downvote");
       WidgetItem<ReviewVoteData> downVote = productReview.downVote;
       if (downVote != null) {
           voteAdapter.write(jsonWriter, downVote);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("reportAbuse");
       WidgetItem<ReviewVoteData> reportAbuse = productReview.reportAbuse;
       if (reportAbuse != null) {
           voteAdapter.write(jsonWriter, reportAbuse);
       } else {
           jsonWriter.nullValue();
       }
       jsonWriter.name("images");
       List<WidgetItem<TextNode>> images = productReview.images;
       if (images != null) {
           imagesAdapter.write(jsonWriter, images);
       } else {
           jsonWriter.nullValue();
       }
       // A ProductReview created without reading JSON writes false here, since the model
       // initialises hasLogged to false.
       jsonWriter.name("hasLogged");
       jsonWriter.value(productReview.hasLogged);
        jsonWriter.endObject();
    }

	static {
		// The token is resolved eagerly but not kept.
		TypeToken.get(ProductReview.class);
	}
   	/**
   	 * Nested adapters are set once in the constructor and shared by every read and write.
   	 */
   	private final TypeAdapter<ReviewTag> tagAdapter;
   	private final TypeAdapter<WidgetItem<ReviewVoteData>> voteAdapter;
   	private final TypeAdapter<WidgetItem<TextNode>> imageAdapter;
   	private final TypeAdapter<List<WidgetItem<TextNode>>> imagesAdapter;

}
