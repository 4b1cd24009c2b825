/*
 * Fetches the flexible byte array pool and builds a PooledByteBufferAllocator from the pooled byte
 * buffer factory, storing neither result in a field.
 */
package app.bitmap;

import com.newrelic.agent.android.instrumentation.Instrumented;

import image.decoder.ImageDecoder;
import memory.PoolFactory;

@Instrumented
public class PoolSetupModule implements ImageDecoder {

    public PoolSetupModule(PoolFactory poolFactory) {
        poolFactory.getFlexByteArrayPool();
        new PooledByteBufferAllocator(poolFactory.getPooledByteBufferFactory());
    }
}
