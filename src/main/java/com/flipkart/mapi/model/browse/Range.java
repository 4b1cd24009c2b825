/*
 * Pairs two KeyValue bounds, from and to. The SerializedName keys match those RangeTypeAdapter
 * uses, and the package-private fields let it assign them directly.
 */
package com.flipkart.mapi.model.browse;

public class Range {
    @com.google.gson.annotations.SerializedName("from")
    KeyValue from;
    @com.google.gson.annotations.SerializedName("to")
    KeyValue to;

    public KeyValue getFrom() {
        return from;
    }

    public KeyValue getTo() {
        return to;
    }

    public void setFrom(KeyValue from) {
        this.from = from;
    }

    public void setTo(KeyValue to) {
        this.to = to;
    }
}
