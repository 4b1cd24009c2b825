/*
 * Keeps a request id whole and extracts its page UID as the text before the first '|'.
 */
package com.flipkart.crossplatform;

public class PageRequestId {
    private String pageUID;
    private String requestId;
    public PageRequestId(String requestId){
        // split takes a regex, hence the escaped pipe. An id without '|' yields the whole string
        // as pageUID.
        String[] split = requestId.split("\\|");
        pageUID = split[0];
        this.requestId = requestId;
    }

    public String getPageUID(){
        return pageUID;
    }

    public String getRequestId(){
        return requestId;
    }
}
