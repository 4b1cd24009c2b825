/*
 * Converts ReviewSummary to and from a JSON object with type, defaultRating,
 * writeReviewNavigation, productMinValue and rnrTitle. The constructor resolves two nested
 * adapters once, one for the parameterized WidgetItem<Text> and one for ItemTrackingData, and both
 * methods reuse them. read accepts keys in any order and insists on the inherited type field.
 * write emits the five keys in a fixed order.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.Text;
import com.flipkart.mapi.model.component.data.WidgetItem;

import java.io.IOException;

public final class ReviewSummaryTypeAdapter extends TypeAdapter<ReviewSummary> {
//CHECKSTYLE:OFF
    static {
        TypeToken.get(ReviewSummary.class);
    }
//CHECKSTYLE:ON
    private final TypeAdapter<ItemTrackingData> productMinValueAdapter;
    private final TypeAdapter<WidgetItem<Text>> reviewNavigationAdapter;

    /**
     * getParameterized yields a TypeToken of unknown type, so the adapter has to be cast to
     * TypeAdapter<WidgetItem<Text>>. That cast is the unchecked step the annotation silences.
     */
    @SuppressWarnings("unchecked")
    public ReviewSummaryTypeAdapter(Gson gson) {
        this.reviewNavigationAdapter = (TypeAdapter<WidgetItem<Text>>) gson.getAdapter(TypeToken.getParameterized(WidgetItem.class, Text.class));
        // The assignment compiles only because ItemTrackingDataTypeAdapter.typeToken is typed for
        // ItemTrackingData.
        this.productMinValueAdapter = gson.getAdapter(ItemTrackingDataTypeAdapter.typeToken);
    }

    /**
     * Null input returns null. Non-object input is skipped whole and returns null as well.
     */
    @Override
    public ReviewSummary read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ReviewSummary object = new ReviewSummary();
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "type":
                    //CHECKSTYLE:OFF
                    object.type = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                case "defaultRating":
                    // defaultRating is a primitive int, so a missing key leaves 0, and the helper
                    // also receives that current value.
                    object.defaultRating = GsonAdapters.IntegerAdapter2.read(reader, object.defaultRating);
                    break;
                //CHECKSTYLE:ON
                case "writeReviewNavigation":
                    object.writeReviewNavigation = reviewNavigationAdapter.read(reader);
                    break;
                case "productMinValue":
                    object.productMinValue = productMinValueAdapter.read(reader);
                    break;
                case "rnrTitle":
                    object.rnrTitle = TypeAdapters.STRING.read(reader);
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing or JSON-null type throws only after endObject, so the reader has already
        // passed the whole object.
        if (object.type == null) {
        //CHECKSTYLE:ON
            throw new IOException("type cannot be null");
        }
        return object;
    }

       @Override
    public void write(JsonWriter writer, ReviewSummary object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
        //CHECKSTYLE:OFF
        TypeAdapters.STRING.write(writer, object.type);
        //CHECKSTYLE:ON
        writer.name("defaultRating");
        // defaultRating is always written as a number. The three reference fields are named even
        // when null and then go out as nullValue.
        writer.value(object.defaultRating);
        writer.name("writeReviewNavigation");
        if (object.writeReviewNavigation != null) {
            reviewNavigationAdapter.write(writer, object.writeReviewNavigation);
        } else {
               writer.nullValue();
        }
        writer.name("productMinValue");
        if (object.productMinValue != null) {
            productMinValueAdapter.write(writer, object.productMinValue);
        } else {
               writer.nullValue();
        }
        writer.name("rnrTitle");
        if (object.rnrTitle != null) {
             //CHECKSTYLE:OFF
            TypeAdapters.STRING.write(writer, object.rnrTitle);
            //CHECKSTYLE:ON
        } else {
               writer.nullValue();
        }
        writer.endObject();
    }
}
