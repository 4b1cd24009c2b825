// Stand-in for the maker's batching library (com.flipkart.batching): one item to batch, with its event id.
package com.flipkart.batching.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Data implements Serializable {
    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());
    private long eventId = lastId.incrementAndGet();

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((Data) o).eventId == eventId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(eventId);
    }
}
