// Stand-in for the maker's batching library (com.flipkart.batching): a batch holding its items.
package com.flipkart.batching.core;

import java.util.Collection;

public class BatchImpl<T extends Data> implements Batch<T> {
    public final DataCollection<T> dataCollection;

    public BatchImpl(Collection<T> dataCollection) {
        this.dataCollection = new DataCollection<>(dataCollection);
    }

    @Override
    public Collection<T> getDataCollection() {
        return dataCollection.dataCollection;
    }
}
