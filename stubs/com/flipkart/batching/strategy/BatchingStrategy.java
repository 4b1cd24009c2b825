// Stand-in for the maker's batching library (com.flipkart.batching): collects items and closes batches.
package com.flipkart.batching.strategy;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.listener.OnBatchReadyListener;

import android.os.Handler;

import java.util.Collection;

public interface BatchingStrategy<E extends Data, T extends Batch<E>> {
    void onInitialized(Handler handler, OnBatchReadyListener<E, T> listener);

    void onDataPushed(Collection<E> data);

    void flush(boolean forced);
}
