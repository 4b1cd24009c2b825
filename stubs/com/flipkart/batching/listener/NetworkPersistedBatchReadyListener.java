// Stand-in for the maker's batching library (com.flipkart.batching): keeps ready batches in a queue file and sends
// them one at a time through the network listener, retrying a failed send up to the retry limit.
package com.flipkart.batching.listener;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.webkit.ValueCallback;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.SerializationStrategy;
import com.flipkart.batching.core.batch.TagBatch;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;
import com.squareup.tape.QueueFile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NetworkPersistedBatchReadyListener<E extends Data, T extends Batch<E>> implements OnBatchReadyListener<E, T> {
    public abstract static class NetworkBatchListener<E extends Data, T extends Batch<E>> {
        public abstract void performNetworkRequest(T batch, ValueCallback<NetworkRequestResponse> callback);
    }

    public static class NetworkRequestResponse {
        public final boolean complete;
        public final int httpErrorCode;

        public NetworkRequestResponse(boolean complete, int httpErrorCode) {
            this.complete = complete;
            this.httpErrorCode = httpErrorCode;
        }
    }

    private final String filePath;
    private final SerializationStrategy<E, T> serializationStrategy;
    private final Handler handler;
    private final int maxRetryCount;
    private final int maxQueueSize;
    private final int trimToSize;
    private final TrimmedBatchCallback trimmedBatchCallback;
    private NetworkBatchListener<E, T> networkBatchListener;
    private QueueFile queueFile;
    private boolean requestInFlight;
    private int retries;

    /**
     * Context and trimmingMode are accepted but never stored or read, so this stub ignores them.
     * It always trims in onReady: once the queue holds more than maxQueueSize batches, it drops
     * the oldest until trimToSize remain, whatever mode is passed. The library's listener takes
     * trimmingMode to choose when trimming happens.
     */
    public NetworkPersistedBatchReadyListener(Context context, String filePath, SerializationStrategy<E, T> serializationStrategy,
                                              Handler handler, NetworkBatchListener<E, T> networkBatchListener, int maxRetryCount,
                                              int maxQueueSize, int trimToSize, int trimmingMode, TrimmedBatchCallback trimmedBatchCallback) {
        this.filePath = filePath;
        this.serializationStrategy = serializationStrategy;
        this.handler = handler;
        this.networkBatchListener = networkBatchListener;
        this.maxRetryCount = maxRetryCount;
        this.maxQueueSize = maxQueueSize;
        this.trimToSize = trimToSize;
        this.trimmedBatchCallback = trimmedBatchCallback;
    }

    public void setNetworkBatchListener(NetworkBatchListener<E, T> networkBatchListener) {
        this.networkBatchListener = networkBatchListener;
    }

    private QueueFile queue() throws IOException {
        if (queueFile == null) queueFile = new QueueFile(new File(filePath));
        return queueFile;
    }

    @Override
    public void onReady(final T batch) {
        handler.post(() -> {
            try {
                queue().add(encode(batch));
                int size = queue().size();
                if (size > maxQueueSize) {
                    while (queue().size() > trimToSize) queue().remove();
                    if (trimmedBatchCallback != null) trimmedBatchCallback.onTrimmed(size, queue().size());
                }
            } catch (IOException e) {
                onQueueFileOperationError(e);
            }
            checkPendingAndContinue();
        });
    }

    public void checkPendingAndContinue() {
        try {
            if (requestInFlight || networkBatchListener == null || queue().isEmpty()) return;
            requestInFlight = true;
            networkBatchListener.performNetworkRequest(decode(queue().peek()), response -> handler.post(() -> onResponse(response)));
        } catch (IOException e) {
            requestInFlight = false;
            onQueueFileOperationError(e);
        }
    }

    private void onResponse(NetworkRequestResponse response) {
        requestInFlight = false;
        try {
            if (response.complete || ++retries > maxRetryCount) {
                queue().remove();
                retries = 0;
                checkPendingAndContinue();
            } else {
                handler.postDelayed(this::checkPendingAndContinue, 1000L * retries);
            }
        } catch (IOException e) {
            onQueueFileOperationError(e);
        }
    }

    /** The queue file is unusable: it is deleted and the batches in it are lost. */
    protected void onQueueFileOperationError(Throwable e) {
        try {
            if (queueFile != null) queueFile.close();
        } catch (IOException ignored) {
        }
        queueFile = null;
        new File(filePath).delete();
    }

    private byte[] encode(T batch) throws IOException {
        try {
            JSONObject json = new JSONObject();
            if (batch instanceof TagBatch) json.put("tag", ((TagBatch<?>) batch).getTag().getId());
            JSONArray items = new JSONArray();
            for (E item : batch.getDataCollection()) {
                items.put(Base64.encodeToString(serializationStrategy.serializeData(item), Base64.NO_WRAP));
            }
            json.put("items", items);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T decode(byte[] bytes) throws IOException {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            JSONArray items = json.getJSONArray("items");
            List<E> data = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                data.add(serializationStrategy.deserializeData(Base64.decode(items.getString(i), Base64.NO_WRAP)));
            }
            BatchImpl<E> batch = new BatchImpl<>(data);
            if (json.has("tag")) return (T) new TagBatch(new Tag(json.getString("tag")), (BatchImpl) batch);
            return (T) batch;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
