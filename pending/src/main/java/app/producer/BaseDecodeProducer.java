/*
 * Fetches an encoded image for a request on an executor and hands it to the consumer through a
 * StatefulProducerRunnable, while subclasses supply the actual fetch and the producer name. The
 * runnable calls fetchResult, forces decoding, and tells the listener whether this producer
 * yielded a result. A cancellation callback registered on the context cancels the same runnable.
 * decodeStream is a helper that subclasses can use to read a stream into pooled bytes wrapped in
 * an EncodedImage.
 */
package app.producer;

import app.image.EncodedImage;
import app.request.ImageRequest;
import app.producer.AsyncTaskBase;
import app.producer.Consumer;
import app.producer.FlagsTypeAdapters;
import app.producer.Producer;
import app.producer.ProducerListener;
import app.producer.StatefulProducerRunnable;
import utils.Closeables;
import utils.pool.ByteArrayPool;
import utils.reference.CloseableReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public abstract class BaseDecodeProducer implements Producer<EncodedImage> {
    private final ByteArrayPool byteArrayPool;
    private final Executor executor;

    protected BaseDecodeProducer(Executor executor,
            ByteArrayPool byteArrayPool) {
        this.executor = executor;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public void produceResults(Consumer<EncodedImage> consumer, FlagsTypeAdapters producerContext) {
        final ProducerListener listener = producerContext.getListener();
        final String requestId = producerContext.getId();
        final ImageRequest imageRequest = producerContext.getImageRequest();
        // The anonymous runnable captures listener, requestId and imageRequest from the context,
        // so they are read once, before the work is queued.
        final StatefulProducerRunnable<EncodedImage> sphincsProducer = new StatefulProducerRunnable<EncodedImage>(consumer, listener, getProducerName(), requestId) {

            @Override
            protected void onSuccess(EncodedImage encodedImage) {
                // When the runnable reports success, the produced image is closed here through
                // closeSafely.
                EncodedImage.closeSafely(encodedImage);
            }

            @Override
            protected EncodedImage getResult() throws Exception {
                EncodedImage decodedImage = BaseDecodeProducer.this.fetchResult(imageRequest);
                // A null fetch is reported to the listener with false and returned as null, so
                // ensureDecoded is never called on it.
                if (decodedImage == null) {
                    listener.onUltimateProducerReached(requestId, BaseDecodeProducer.this.getProducerName(), false);
                    return null;
                }
                // Decoding runs before the listener hears true, so a failure here throws out of
                // getResult without a success report.
                decodedImage.ensureDecoded();
                listener.onUltimateProducerReached(requestId, BaseDecodeProducer.this.getProducerName(), true);
                return decodedImage;
            }
        };
        // Cancels the pending fetch when the request is cancelled.
        producerContext.addCallbacks(new AsyncTaskBase() {

            @Override
            public void onCancellation() {
                sphincsProducer.cancel();
            }
        });
        // The work runs on the executor, so produceResults returns without waiting for the fetch.
        this.executor.execute(sphincsProducer);
    }

    protected EncodedImage decodeStream(InputStream inputStream, int i) throws IOException {
        CloseableReference closeableReference = null;
        try {
            // A length hint i of zero or less reads the stream without a size, while a positive i
            // is passed on to toByteArray.
            if (i <= 0) {
                closeableReference = CloseableReference.of(this.byteArrayPool.toByteArray(inputStream));
            } else {
                closeableReference = CloseableReference.of(this.byteArrayPool.toByteArray(inputStream, i));
            }
            return new EncodedImage(closeableReference);
        } finally {
            Closeables.close(inputStream);
            CloseableReference.close(closeableReference);
        }
    }

    protected EncodedImage decodeFromStream(InputStream inputStream, int i) throws IOException {
        return decodeStream(inputStream, i);
    }

    protected abstract EncodedImage fetchResult(ImageRequest imageRequest) throws IOException;

    protected abstract String getProducerName();
}
