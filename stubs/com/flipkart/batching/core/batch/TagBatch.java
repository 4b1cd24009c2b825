// Stand-in for the maker's batching library (com.flipkart.batching): a batch of one tag's items.
package com.flipkart.batching.core.batch;

import com.flipkart.batching.core.BatchImpl;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;

public class TagBatch<T extends TagData> extends BatchImpl<T> {
    private final Tag tag;

    public TagBatch(Tag tag, BatchImpl<T> batch) {
        super(batch.getDataCollection());
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
