/*
 * Converts a SizeBatch to and from a JSON object with the keys maxBatchSize and dataCollection.
 * The item list is passed to a DataCollectionTypeAdapter built around the caller's item adapter.
 * write emits maxBatchSize first, and dataCollection only when it is present. read accepts the
 * keys in any order, skips null values and unknown keys, and builds a SizeBatch only if a
 * collection was found.
 */
package batching.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.DataCollection;
import com.flipkart.batching.core.batch.SizeBatch;
import com.flipkart.batching.gson.adapters.BatchingTypeAdapters;
import com.flipkart.batching.gson.adapters.DataCollectionTypeAdapter;

import java.io.IOException;

/**
 * {@link TypeAdapter} implementation for {@link SizeBatch}
 *
 * @param <T> concrete class extending {@link Data}
 */
public final class SizeBatchAdapter<T extends Data> extends TypeAdapter<SizeBatch<T>> {
    private final TypeAdapter<DataCollection<T>> dataCollectionAdapter;

    /**
     * The item adapter is wrapped once here and reused for every write and read, so it decides how
     * each element of the collection is encoded.
     */
    public SizeBatchAdapter(TypeAdapter<T> tTypeAdapter) {
        this.dataCollectionAdapter = new DataCollectionTypeAdapter(tTypeAdapter);
    }

    @Override
    public void write(JsonWriter writer, SizeBatch<T> value) throws IOException {
        writer.beginObject();

        // A null batch still produces an empty object {}, which read later turns back into null
        // because it has no dataCollection key.
        if (value == null) {
            writer.endObject();
            return;
        }
        // maxBatchSize is always written for a non-null batch, even when it is 0.
        writer.name("maxBatchSize");
        writer.value(value.getMaxBatchSize());

        if (value.dataCollection != null) {
            writer.name("dataCollection");
            this.dataCollectionAdapter.write(writer, value.dataCollection);
        }

        writer.endObject();
    }

    @Override
    public SizeBatch<T> read(JsonReader reader) throws IOException {
        // A JSON null is consumed and yields null, leaving the reader positioned just after it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        JsonToken peek = reader.peek();
        // Any other non-object value, such as a string or array, is skipped whole so the
        // surrounding parse can continue, and null is returned.
        if (peek != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        DataCollection<T> dataCollection = null;
        // Defaults apply when a key is absent: maxBatchSize stays 0 and dataCollection stays null.
        int maxBatchSize = 0;

        while (reader.hasNext()) {
            String s = reader.nextName();

            // A key whose value is null is skipped, so the default is kept; for example
            // {"maxBatchSize":null, ...} reads as size 0.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {

                switch (s) {
                    case "dataCollection":
                        dataCollection = this.dataCollectionAdapter.read(reader);
                        break;
                    case "maxBatchSize":
                        maxBatchSize = BatchingTypeAdapters.INTEGER.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }

        reader.endObject();
        SizeBatch<T> tSizeBatch = null;

        // Without a dataCollection the whole batch reads as null, even if maxBatchSize was given;
        // the batch is rebuilt from the inner list of the DataCollection.
        if (dataCollection != null) {
            tSizeBatch = new SizeBatch<>(dataCollection.dataCollection, maxBatchSize);
        }
        return tSizeBatch;
    }
}
