// Stand-in for the maker's batching library (com.flipkart.batching): told when a full queue drops old batches.
package com.flipkart.batching.listener;

public interface TrimmedBatchCallback {
    void onTrimmed(int oldSize, int newSize);
}
