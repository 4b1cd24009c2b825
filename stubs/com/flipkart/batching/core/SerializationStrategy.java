// Stand-in for the maker's batching library (com.flipkart.batching): turns items and batches into bytes and back.
package com.flipkart.batching.core;

import java.io.IOException;

public interface SerializationStrategy<E extends Data, T extends Batch<E>> {
    byte[] serializeData(E data) throws IOException;

    E deserializeData(byte[] bytes) throws IOException;

    byte[] serializeBatch(T batch) throws IOException;

    T deserializeBatch(byte[] bytes) throws IOException;
}
