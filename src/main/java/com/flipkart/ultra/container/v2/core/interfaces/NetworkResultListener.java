/*
 * Receives the outcome of a network call: either an error code with a reason, or a status code
 * with the typed result.
 */
package com.flipkart.ultra.container.v2.core.interfaces;

public interface NetworkResultListener<T> {

    void onFailure(int errorCode, String errorReason);

    void onSuccess(int statusCode, T result);
}
