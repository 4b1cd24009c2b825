// Stand-in for the maker's batching library (com.flipkart.batching): a tag's batches close at a size or after a time.
package com.flipkart.batching.strategy;

import android.content.Context;
import android.os.Handler;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.SerializationStrategy;
import com.flipkart.batching.core.batch.TagBatch;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;
import com.flipkart.batching.listener.OnBatchReadyListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BatchingStrategies {
    private BatchingStrategies() {
    }

    /** Items wait in memory; the listener keeps the closed batches in its queue file. */
    public static <E extends TagData> BatchingStrategy<E, TagBatch<E>> createWithTapePersistence(
            Context context, final Tag tag, SerializationStrategy<?, ?> serializationStrategy,
            final int maxBatchSize, final long timeOut) {
        return new BatchingStrategy<E, TagBatch<E>>() {
            private final List<E> pending = new ArrayList<>();
            private Handler handler;
            private OnBatchReadyListener<E, TagBatch<E>> listener;
            private final Runnable timeoutFlush = () -> flush(true);

            @Override
            public void onInitialized(Handler handler, OnBatchReadyListener<E, TagBatch<E>> listener) {
                this.handler = handler;
                this.listener = listener;
            }

            @Override
            public void onDataPushed(Collection<E> data) {
                for (E item : data) if (tag.equals(item.getTag())) pending.add(item);
                if (pending.size() >= maxBatchSize) flush(true);
                else if (!pending.isEmpty()) {
                    handler.removeCallbacks(timeoutFlush);
                    handler.postDelayed(timeoutFlush, timeOut);
                }
            }

            @Override
            public void flush(boolean forced) {
                handler.removeCallbacks(timeoutFlush);
                if (pending.isEmpty() || (!forced && pending.size() < maxBatchSize)) return;
                TagBatch<E> batch = new TagBatch<>(tag, new BatchImpl<>(pending));
                pending.clear();
                listener.onReady(batch);
            }
        };
    }
}
