// Stand-in for the maker's image library (satyabhama): a size-bounded pool of byte buffers reused when bitmaps are scaled up.
package com.flipkart.satyabhama.bufferpool;

import java.util.ArrayDeque;
import java.util.Iterator;

public class BitmapBufferPool {
    private final int maxSize;
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();
    private int size;

    public BitmapBufferPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A pooled buffer of at least the given length, or a new one. */
    public synchronized byte[] get(int length) {
        for (Iterator<byte[]> it = buffers.iterator(); it.hasNext(); ) {
            byte[] buffer = it.next();
            if (buffer.length >= length) {
                it.remove();
                size -= buffer.length;
                return buffer;
            }
        }
        return new byte[length];
    }

    /** Keeps the buffer for reuse while the pool has room for it. */
    public synchronized void put(byte[] buffer) {
        if (buffer != null && size + buffer.length <= maxSize) {
            buffers.addFirst(buffer);
            size += buffer.length;
        }
    }
}
