// Stand-in for the maker's batching library (com.flipkart.batching): hands pushed items to each tag's strategy on the
// batching thread, and the closed batches to that tag's listener.
package com.flipkart.batching;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.SerializationStrategy;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.listener.OnBatchReadyListener;
import com.flipkart.batching.strategy.BatchingStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class BatchManager<E extends Data, T extends Batch<E>> {
    private final Handler handler;
    private final Map<Tag, BatchingStrategy<E, T>> strategies;

    BatchManager(Handler handler, Map<Tag, BatchingStrategy<E, T>> strategies, Map<Tag, OnBatchReadyListener<E, T>> listeners) {
        this.handler = handler;
        this.strategies = strategies;
        for (Map.Entry<Tag, BatchingStrategy<E, T>> e : strategies.entrySet()) {
            e.getValue().onInitialized(handler, listeners.get(e.getKey()));
        }
    }

    public void addToBatch(final Collection<E> data, final boolean flush) {
        final Collection<E> copy = new ArrayList<>(data);
        handler.post(() -> {
            for (BatchingStrategy<E, T> strategy : strategies.values()) {
                strategy.onDataPushed(copy);
                if (flush) strategy.flush(true);
            }
        });
    }

    public void addToBatch(Collection<E> data) {
        addToBatch(data, false);
    }

    public void flush(final boolean forced) {
        handler.post(() -> {
            for (BatchingStrategy<E, T> strategy : strategies.values()) strategy.flush(forced);
        });
    }

    public static class Builder<E extends Data, T extends Batch<E>> {
        private static final Tag SINGLE = new Tag("");
        private final Map<Tag, BatchingStrategy<E, T>> strategies = new LinkedHashMap<>();
        private final Map<Tag, OnBatchReadyListener<E, T>> listeners = new LinkedHashMap<>();
        private Handler handler;

        /**
         * This stub ignores the serialization strategy and keeps nothing, while the library's
         * builder stores it for the manager it builds.
         */
        public Builder<E, T> setSerializationStrategy(SerializationStrategy<E, T> serializationStrategy) {
            return this;
        }

        public Builder<E, T> setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder<E, T> addTag(Tag tag, BatchingStrategy<E, T> strategy, OnBatchReadyListener<E, T> listener) {
            strategies.put(tag, strategy);
            listeners.put(tag, listener);
            return this;
        }

        /** The one strategy of a manager that is not split by tag. */
        public Builder<E, T> setBatchingStrategy(BatchingStrategy<E, T> strategy) {
            strategies.put(SINGLE, strategy);
            return this;
        }

        public Builder<E, T> setOnBatchReadyListener(OnBatchReadyListener<E, T> listener) {
            listeners.put(SINGLE, listener);
            return this;
        }

        public BatchManager<E, T> build(Context context) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("batching");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return new BatchManager<>(handler, strategies, listeners);
        }
    }
}
