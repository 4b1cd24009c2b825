/*
 * Reads review media entries as BaseWidgetData by buffering each JSON value as a tree and checking
 * its string "type". "ReviewImage" and "ReviewVideo" are replayed through adapters obtained from
 * gson in the constructor. Any other tag, a missing tag or non-object input gives null.
 */
package com.flipkart.mapi.client.utils.customadapter;

import java.io.IOException;
import java.util.Optional;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.ReviewVideoAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.ReviewImageAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.model.widget.BaseWidgetData;
import app.model.widget.WidgetConfig;
import app.model.widget.WidgetItem;

public final class ReviewMediaAdapter extends TypeAdapter<BaseWidgetData> {

    private final Gson gson;

    /**
     * Both adapters are resolved once from gson using the ReviewVideoAdapter and
     * ReviewImageAdapter tokens, then reused for every read.
     */
    private final TypeAdapter<WidgetConfig> reviewVideoAdapter;
    private final TypeAdapter<WidgetItem> reviewImageAdapter;


    private static final TypeToken<BaseWidgetData> ITEM_TYPE_TOKEN = TypeToken.get(BaseWidgetData.class);

    public ReviewMediaAdapter(Gson gson) {
        this.gson = gson;
        this.reviewVideoAdapter = gson.getAdapter(ReviewVideoAdapter.ADAPTER);
        this.reviewImageAdapter = gson.getAdapter(ReviewImageAdapter.ADAPTER);
    }

    @Override
    public BaseWidgetData read(JsonReader in) throws IOException {
        BaseWidgetData result = null;
        // Reading the value as a JsonElement consumes it whole, so the stream advances even when
        // null is returned.
        JsonElement jsonElement = gson.getAdapter(TypeToken.get(JsonElement.class)).read(in);

        if (jsonElement instanceof JsonObject) {
            String type = 
                    Optional.ofNullable(((JsonObject) jsonElement).getAsJsonPrimitive("type"))
                    .filter(JsonPrimitive::isString)
                    .map(JsonPrimitive::getAsString)
                    .orElse(null);

            if(type != null) {
                // The switch has no default case, so any other type string leaves result null.
                switch (type) {
                    case "ReviewImage":
                        // The JsonTreeReader replays the buffered object, "type" member included,
                        // into the chosen adapter.
                        result = reviewImageAdapter.read(new JsonTreeReader(jsonElement));
                        break;
                    case "ReviewVideo":
                        result = reviewVideoAdapter.read(new JsonTreeReader(jsonElement));
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, BaseWidgetData value) throws IOException {
        if(value != null) {
            throw new IllegalStateException("If you want to write then implement the code here.");
        }
        out.nullValue();
    }
}
