/*
 * Converts a TagBatch to and from a JSON object with the keys tag and dataCollection. Tags go
 * through a TagAdapter, and elements through a DataCollectionTypeAdapter that wraps the given item
 * adapter. write omits either key when its value is null. read skips null values and unknown keys,
 * and it yields a batch only when both a tag and a collection were read.
 */
package batching.gson;

import app.batching.adapters.TagAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.DataCollection;
import com.flipkart.batching.core.batch.TagBatch;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;
import com.flipkart.batching.gson.adapters.DataCollectionTypeAdapter;

import java.io.IOException;

/**
 * Implements {@link TypeAdapter} to serialise {@link TagBatch}
 *
 * @param <T> concrete class extending {@link TagData}
 */
public final class TagBatchAdapter<T extends TagData> extends TypeAdapter<TagBatch<T>> {

    private final TypeAdapter<DataCollection<T>> dataCollectionAdapter;
    /**
     * Tag encoding is fixed to a TagAdapter created here, not one supplied by the caller.
     */
    private final TypeAdapter<Tag> tagAdapter;

    /**
     * The constructor takes an adapter for any Data subtype E, independent of the class parameter
     * T; it is used only to build the collection adapter.
     */
    public <E extends Data> TagBatchAdapter(TypeAdapter<E> dataTypeAdapter) {
        this.dataCollectionAdapter = new DataCollectionTypeAdapter(dataTypeAdapter);
        this.tagAdapter = new TagAdapter();
    }

    @Override
    public void write(JsonWriter out, TagBatch<T> value) throws IOException {

        out.beginObject();

        // A null batch becomes an empty object {}, which read maps back to null.
        if (value == null) {
            out.endObject();
            return;
        }

        // A missing tag leaves out the tag key, and such output reads back as null because read
        // needs both fields.
        if (value.getTag() != null) {
            out.name("tag");
            tagAdapter.write(out, value.getTag());
        }

        if (value.dataCollection != null) {
            out.name("dataCollection");
            dataCollectionAdapter.write(out, value.dataCollection);
        }
        out.endObject();
    }

    @Override
    public TagBatch<T> read(JsonReader in) throws IOException {

        // JSON null is consumed and returns null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        JsonToken peek = in.peek();
        // Values other than objects are skipped whole and return null.
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        DataCollection<T> dataCollection = null;
        Tag tag = null;

        while (in.hasNext()) {
            String s = in.nextName();

            // Null field values are consumed and ignored, leaving that local at null.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                continue;
            }

            switch (s) {
                case "dataCollection":
                    dataCollection = this.dataCollectionAdapter.read(in);
                    break;
                case "tag":
                    tag = this.tagAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        TagBatch<T> batch = null;
        // Both parts are required: a collection without a tag, or a tag without a collection,
        // gives null. The elements are wrapped in a new BatchImpl before being paired with the
        // tag.
        if (dataCollection != null && tag != null) {
            batch = new TagBatch<>(tag, new BatchImpl<>(dataCollection.dataCollection));
        }
        return batch;
    }
}
