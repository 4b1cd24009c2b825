// Stand-in for the maker's batching library (com.flipkart.batching): a batch of items.
package com.flipkart.batching.core;

import java.util.Collection;

public interface Batch<T extends Data> {
    Collection<T> getDataCollection();
}
