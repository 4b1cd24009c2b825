/*
 * Converts RatingReviewData to and from a JSON object with five keys, of which "type" is mandatory
 * in both directions. Strings use Gson's built-in adapter, and defaultRating uses the
 * CommonAdapters number helper. The nested writeReviewNavigation and productMinValue objects go to
 * adapters fetched from the Gson instance at construction. Parsing accepts keys in any order,
 * skips unknown ones and returns null for a null or non-object value.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.TitleText;
import adapters.CommonAdapters;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RatingWidgetAdapter extends TypeAdapter<RatingReviewData> {
    private final TypeAdapter<WidgetItem<TitleText>> writeReviewNavigationAdapter;
    private final TypeAdapter<ProductCardData> ratingAdapter;

    static {
        TypeToken.get(RatingReviewData.class);
    }

    @SuppressWarnings("unchecked")
    public RatingWidgetAdapter(Gson gson) {
        // getParameterized returns a wildcard TypeToken, hence the unchecked cast. The request
        // names WidgetItem with TitleText as its type argument, so Gson resolves whatever adapter
        // it holds for WidgetItem<TitleText>.
        this.writeReviewNavigationAdapter = (TypeAdapter<WidgetItem<TitleText>>) gson.getAdapter(TypeToken.getParameterized(WidgetItem.class, TitleText.class));
        // The Class overload of getAdapter is used here; it looks up the same adapter a TypeToken
        // for ProductCardData would.
        this.ratingAdapter = gson.getAdapter(ProductCardData.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RatingReviewData read(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        RatingReviewData instance = new RatingReviewData();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "type": {

                    instance.type = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "defaultRating": {

                    // The field's current value, as the RatingReviewData constructor set it, is
                    // passed to NumberAdapter.read alongside the reader.
                    instance.defaultRating = CommonAdapters.NumberAdapter.read(reader, instance.defaultRating);
                    break;

                }
                case "writeReviewNavigation": {

                    instance.writeReviewNavigation = writeReviewNavigationAdapter.read(reader);
                    break;

                }
                case "productMinValue": {

                    instance.productMinValue = ratingAdapter.read(reader);
                    break;

                }
                case "rnrTitle": {

                    instance.rnrTitle = TypeAdapters.STRING.read(reader);
                    break;

                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checked after endObject, so the object is fully consumed before rejection. Input with
        // "type": null fails the same way as input without the key.
        if (instance.type == null) {
            throw new java.io.IOException("type cannot be null");
        }


        return instance;

    }

    @Override
    public void write(JsonWriter writer, RatingReviewData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("type");
        String type_value = value.type;
        // Thrown once the object and the "type" name are already open on the writer, leaving an
        // unfinished object behind.
        if (type_value == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type_value);

        writer.name("defaultRating");
        // defaultRating is passed straight to writer.value, with no null branch like the other
        // fields.
        writer.value(value.defaultRating);

        writer.name("writeReviewNavigation");
        WidgetItem<TitleText> writeReviewNavigationValue = value.writeReviewNavigation;
        if (writeReviewNavigationValue != null) {

            writeReviewNavigationAdapter.write(writer, writeReviewNavigationValue);

        } else {
            writer.nullValue();
        }

        writer.name("productMinValue");
        ProductCardData productMinValue = value.productMinValue;
        if (productMinValue != null) {

            ratingAdapter.write(writer, productMinValue);

        } else {
            writer.nullValue();
        }

        writer.name("rnrTitle");
        String rnrTitleValue = value.rnrTitle;
        if (rnrTitleValue != null) {

            TypeAdapters.STRING.write(writer, rnrTitleValue);

        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
