// Stand-in for the maker's batching library (com.flipkart.batching): the items of a batch.
package com.flipkart.batching.core;

import java.util.ArrayList;
import java.util.Collection;

public class DataCollection<T extends Data> {
    public final Collection<T> dataCollection;

    public DataCollection(Collection<T> dataCollection) {
        this.dataCollection = new ArrayList<>(dataCollection);
    }
}
