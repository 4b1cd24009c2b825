// Stand-in for the maker's batching library (com.flipkart.batching): the name of a batch stream.
package com.flipkart.batching.core.data;

import java.io.Serializable;

public class Tag implements Serializable {
    private final String id;

    public Tag(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && id.equals(((Tag) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
