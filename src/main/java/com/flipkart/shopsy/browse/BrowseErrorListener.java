package com.flipkart.shopsy.browse;

import error.ErrorInfo;

/**
 * Told when a page query fails with the failure the request carried.
 */
public interface BrowseErrorListener {
    void onErrorOccurred(Exception error, ErrorInfo clientError);
}
