// Stand-in for the maker's batching library (com.flipkart.batching): receives each batch a strategy closes.
package com.flipkart.batching.listener;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.Data;

public interface OnBatchReadyListener<E extends Data, T extends Batch<E>> {
    void onReady(T batch);
}
