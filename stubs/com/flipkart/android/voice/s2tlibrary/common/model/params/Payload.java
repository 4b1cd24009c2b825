// Stand-in for the maker's speech client library: the common part of every dialog payload.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

public class Payload {
    private String stateID;

    public String getStateID() {
        return stateID;
    }
}
