// Stand-in for the maker's batching library (com.flipkart.batching): a batch closed after a timeout.
package com.flipkart.batching.core.batch;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.Data;

import java.util.Collection;

public class TimeBatch<T extends Data> extends BatchImpl<T> {
    private final long timeOut;

    public TimeBatch(Collection<T> dataCollection, long timeOut) {
        super(dataCollection);
        this.timeOut = timeOut;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
