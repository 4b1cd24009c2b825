/*
 * Extends the batching library's network-persisted batch listener and passes every constructor
 * argument to the parent unchanged. Its one override turns an OutOfMemoryError raised while
 * checking pending batches into a logged queue-file error instead of letting it propagate.
 */
package app.analytics2;

import android.content.Context;
import android.os.Handler;

import app.crash.CrashLogger;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.SerializationStrategy;
import com.flipkart.batching.listener.NetworkPersistedBatchReadyListener;
import com.flipkart.batching.listener.TrimmedBatchCallback;

public class SafeBatchQueue<E extends Data, T extends Batch<E>> extends NetworkPersistedBatchReadyListener<E, T> {


    public SafeBatchQueue(Context context, String owner, SerializationStrategy<E, T> strategy, Handler handler, NetworkBatchListener<E, T> dataHelper, int maxSize, int batchSize, int flushInterval, int retryLimit, TrimmedBatchCallback batchTrimListener) {
        super(context, owner, strategy, handler, dataHelper, maxSize, batchSize, flushInterval, retryLimit, batchTrimListener);
    }

    @Override
    public void checkPendingAndContinue() {
        try {
            super.checkPendingAndContinue();
        }
        catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is caught. It is logged and then handed to
            // onQueueFileOperationError so the listener's error path runs; other throwables
            // propagate.
            CrashLogger.logException(e);

            onQueueFileOperationError(e);
        }
    }
}
