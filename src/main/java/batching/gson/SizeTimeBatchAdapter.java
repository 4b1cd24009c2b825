/*
 * Converts a SizeTimeBatch to and from a JSON object with the keys maxBatchSize, dataCollection
 * and timeOut. The element list is delegated to a DataCollectionTypeAdapter that wraps the
 * supplied item adapter. Writing always emits both numbers but omits a null collection. Reading
 * tolerates any key order, ignores unknown keys and null values, and returns null unless a
 * collection was read.
 */
package batching.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.DataCollection;
import com.flipkart.batching.core.batch.SizeTimeBatch;
import com.flipkart.batching.gson.adapters.BatchingTypeAdapters;
import com.flipkart.batching.gson.adapters.DataCollectionTypeAdapter;

import java.io.IOException;

/**
 * Implements {@link TypeAdapter} to serialise {@link SizeTimeBatch}
 */
public final class SizeTimeBatchAdapter<T extends Data> extends TypeAdapter<SizeTimeBatch<T>> {

    private final TypeAdapter<DataCollection<T>> dataCollectionAdapter;

    /**
     * The data adapter passed in encodes each element inside dataCollection; the wrapper is
     * created once per adapter instance.
     */
    public SizeTimeBatchAdapter(TypeAdapter<T> dataTypeAdapter) {
        this.dataCollectionAdapter = new DataCollectionTypeAdapter(dataTypeAdapter);
    }

    @Override
    public void write(JsonWriter out, SizeTimeBatch<T> value) throws IOException {
        out.beginObject();
        // A null batch is written as an empty object {}, which reads back as null.
        if (value == null) {
            out.endObject();
            return;
        }

        out.name("maxBatchSize");
        out.value(value.getMaxBatchSize());

        if (value.dataCollection != null) {
            out.name("dataCollection");
            dataCollectionAdapter.write(out, value.dataCollection);
        }

        // timeOut is written after the collection, but read does not depend on this order.
        out.name("timeOut");
        out.value(value.getTimeOut());

        out.endObject();
    }

    @Override
    public SizeTimeBatch<T> read(JsonReader in) throws IOException {
        // A JSON null token is consumed and mapped to null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        JsonToken peek = in.peek();
        // Non-object values are skipped entirely and give null rather than an exception.
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        DataCollection<T> dataCollection = null;
        // Missing keys fall back to timeOut 0 and maxBatchSize 0.
        long timeOut = 0;
        int maxBatchSize = 0;

        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed and ignored, so {"timeOut":null} leaves timeOut at 0;
            // continue skips the switch.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                continue;
            }

            switch (name) {
                case "dataCollection":
                    dataCollection = dataCollectionAdapter.read(in);
                    break;

                case "timeOut":
                    timeOut = BatchingTypeAdapters.LONG.read(in);
                    break;
                case "maxBatchSize":
                    maxBatchSize = BatchingTypeAdapters.INTEGER.read(in);
                    break;
                default:
                    // Unknown keys have their value skipped so the reader stays aligned on the
                    // next name.
                    in.skipValue();
            }
        }

        in.endObject();
        SizeTimeBatch<T> sizeTimeBatch = null;
        // A batch is built only when dataCollection was read; both numbers are passed through
        // unchanged, defaults included.
        if (dataCollection != null) {
            sizeTimeBatch = new SizeTimeBatch<>(dataCollection.dataCollection, maxBatchSize, timeOut);
        }
        return sizeTimeBatch;
    }
}
