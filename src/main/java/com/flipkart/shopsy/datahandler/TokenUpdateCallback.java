/*
 * Receives the result of a token check, echoing back the file path and id.
 */
package com.flipkart.shopsy.datahandler;

public interface TokenUpdateCallback {
    void onTokenUpdated(String filePath, String fileId);
    void onError(String filePath, String fileId);
}
