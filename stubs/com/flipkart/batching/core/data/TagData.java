// Stand-in for the maker's batching library (com.flipkart.batching): event data belonging to a tag.
package com.flipkart.batching.core.data;

public class TagData extends EventData {
    private final Tag tag;

    public TagData(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
