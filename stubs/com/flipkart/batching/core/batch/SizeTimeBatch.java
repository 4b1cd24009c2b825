// Stand-in for the maker's batching library (com.flipkart.batching): a batch closed at a size or after a timeout.
package com.flipkart.batching.core.batch;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.Data;

import java.util.Collection;

public class SizeTimeBatch<T extends Data> extends BatchImpl<T> {
    private final int maxBatchSize;
    private final long timeOut;

    public SizeTimeBatch(Collection<T> dataCollection, int maxBatchSize, long timeOut) {
        super(dataCollection);
        this.maxBatchSize = maxBatchSize;
        this.timeOut = timeOut;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
