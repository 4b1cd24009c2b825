/*
 * Converts a TimeBatch to and from a JSON object with the keys timeOut and dataCollection. The
 * element list is delegated to a DataCollectionTypeAdapter that wraps the supplied item adapter.
 * write always emits timeOut and adds dataCollection when it is non-null. read ignores key order,
 * null values and unknown keys, and returns null unless a collection was present.
 */
package batching.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.DataCollection;
import com.flipkart.batching.core.batch.TimeBatch;
import com.flipkart.batching.gson.adapters.BatchingTypeAdapters;
import com.flipkart.batching.gson.adapters.DataCollectionTypeAdapter;

import java.io.IOException;

/**
 * {@link TypeAdapter} implementation for {@link TimeBatch}
 *
 * @param <T> concrete class extending {@link Data}
 */
public final class TimeBatchAdapter<T extends Data> extends TypeAdapter<TimeBatch<T>> {
    private final TypeAdapter<DataCollection<T>> dataCollectionAdapter;

    /**
     * The wrapper is built once from the item adapter and shared by write and read.
     */
    public TimeBatchAdapter(TypeAdapter<T> tTypeAdapter) {
        dataCollectionAdapter = new DataCollectionTypeAdapter(tTypeAdapter);
    }

    @Override
    public void write(JsonWriter writer, TimeBatch<T> value) throws IOException {
        writer.beginObject();

        // A null batch is written as {}, which read turns back into null.
        if (value == null) {
            writer.endObject();
            return;
        }
        // timeOut is always written for a non-null batch, including a value of 0.
        writer.name("timeOut");
        writer.value(value.getTimeOut());

        if (value.dataCollection != null) {
            writer.name("dataCollection");
            dataCollectionAdapter.write(writer, value.dataCollection);
        }

        writer.endObject();
    }

    @Override
    public TimeBatch<T> read(JsonReader reader) throws IOException {
        // A JSON null is consumed and mapped to null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        JsonToken peek = reader.peek();
        // Any non-object token is skipped and gives null, so malformed input does not abort the
        // outer parse.
        if (peek != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        DataCollection<T> dataCollection = null;
        // timeout defaults to 0 when the key is missing or its value is null.
        long timeout = 0;

        while (reader.hasNext()) {
            String s = reader.nextName();

            // Null values are consumed here so the switch only ever sees real values.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {

                switch (s) {
                    case "dataCollection":
                        dataCollection = dataCollectionAdapter.read(reader);
                        break;
                    case "timeOut":
                        timeout = BatchingTypeAdapters.LONG.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }

        reader.endObject();
        TimeBatch<T> tSizeBatch = null;

        // Only a present dataCollection produces a batch; its inner list and the timeout are
        // passed to the constructor.
        if (dataCollection != null) {
            tSizeBatch = new TimeBatch<>(dataCollection.dataCollection, timeout);
        }
        return tSizeBatch;
    }
}
