/*
 * Converts SellerInfo to and from JSON field by field. The nested rating and chat info go to
 * adapters resolved from Gson in the constructor, and the tags array to a string array adapter
 * built on the spot. As in ItemTrackingDataTypeAdapter, null reads as null and non-object input is
 * skipped as null. Unknown keys are ignored, and a missing type makes both read and write throw.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import app.catalog.SponsoredItem;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SellerInfoTypeAdapter extends TypeAdapter<SellerInfo> {
    private final TypeAdapter<WidgetItem<SponsoredItem>> chatInfoAdapter;
    private final TypeAdapter<RatingData> ratingAdapter;

    static {
        TypeToken.get(SellerInfo.class);
    }

    @SuppressWarnings("unchecked")
    public SellerInfoTypeAdapter(Gson gson) {
        // Rating goes through whatever adapter Gson returns for RatingDataTypeAdapter's token.
        this.ratingAdapter = gson.getAdapter(RatingDataTypeAdapter.typeToken);
        // getParameterized returns a wildcard token, hence the cast and the unchecked suppression;
        // the token describes WidgetItem<SponsoredItem>, so Gson resolves the generic type rather
        // than the raw WidgetItem.
        this.chatInfoAdapter = gson.getAdapter((TypeToken<WidgetItem<SponsoredItem>>) TypeToken.getParameterized(WidgetItem.class, SponsoredItem.class));
    }

    @Override
    public SellerInfo read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            SellerInfo sellerInfo = new SellerInfo();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "type":
                        sellerInfo.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "name":
                        sellerInfo.setName(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "rating":
                        sellerInfo.setRating(this.ratingAdapter.read(jsonReader));
                        break;
                    case "tags":
                        // A fresh array adapter is built each time a tags key appears; the factory
                        // receives the element count and returns a String array of that length, so
                        // ["a","b"] becomes a two-element array.
                        sellerInfo.setTags(new CommonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayFactory<String>() {
                            @Override
                            public String[] construct(int i) {
                                return new String[i];
                            }
                        }).read(jsonReader));
                        break;
                    case "chatInfo":
                        sellerInfo.setChatInfo(this.chatInfoAdapter.read(jsonReader));
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Type is checked after the object is closed, so input without it is consumed in full
            // and then rejected.
            if (sellerInfo.type != null) {
                return sellerInfo;
            }
            throw new IOException("type cannot be null");
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, SellerInfo sellerInfo) throws IOException {
        if (sellerInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (sellerInfo.type != null) {
            // The STRING adapter is held in a local and reused for name and as the element adapter
            // for tags.
            TypeAdapter<String> typeAdapter = TypeAdapters.STRING;
            typeAdapter.write(jsonWriter, sellerInfo.type);
            jsonWriter.name("name");
            if (sellerInfo.getName() != null) {
                typeAdapter.write(jsonWriter, sellerInfo.getName());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("rating");
            if (sellerInfo.getRating() != null) {
                this.ratingAdapter.write(jsonWriter, sellerInfo.getRating());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("tags");
            if (sellerInfo.getTags() != null) {
                // Built per write, as on the read side, with the same array factory.
                new CommonAdapters.ArrayAdapter<>(typeAdapter, new CommonAdapters.ArrayFactory<String>() {
                    @Override
                    public String[] construct(int i) {
                        return new String[i];
                    }
                }).write(jsonWriter, sellerInfo.getTags());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("chatInfo");
            if (sellerInfo.getChatInfo() != null) {
                this.chatInfoAdapter.write(jsonWriter, sellerInfo.getChatInfo());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
            return;
        }
        // Reached only when type is null, by which point the object and the "type" name are
        // already written.
        throw new IOException("type cannot be null");
    }
}
