// Stand-in for the maker's speech client library: a page to open.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

public class FetchPayload extends Payload {
    private String pageUri;
    private boolean killCurrentPage;

    public String getPageUri() {
        return pageUri;
    }

    public boolean getKillCurrentPage() {
        return killCurrentPage;
    }
}
