// Stand-in for the maker's batching library (com.flipkart.batching): a batch closed at a maximum size.
package com.flipkart.batching.core.batch;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.Data;

import java.util.Collection;

public class SizeBatch<T extends Data> extends BatchImpl<T> {
    private final int maxBatchSize;

    public SizeBatch(Collection<T> dataCollection, int maxBatchSize) {
        super(dataCollection);
        this.maxBatchSize = maxBatchSize;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }
}
