package app.session;

import api.ApiCallback;

import okhttp3.Request;

/**
 * Request Call object supporting various request executions
 */

public interface Call2<T, E> extends Cloneable{

    /**
     * Creates an exact same copy of the given network call
     *
     * @return the copied object
     */
    Call2<T, E> clone();

    /**
     * Executes the request asynchronously.
     *
     * @param callback Callback to be notified for success or failure.
     */
    void enqueue(ApiCallback<T, E> callback);

    /**
     * Executes the request asynchronously.
     *
     * @param callback Callback to be notified for success or failure.
     */
    void enqueue(ApiCallback<T, E> callback, int autoAdjustTime);

    /**
     * Cancels the request.
     */
    void cancel();

    /**
     * Returns True if underlying network operations are canceled.
     */
    boolean isCanceled();

    /**
     * Returns True if underlying network operations executed.
     */
    boolean isExecuted();

    /**
     * Returns underlying request.
     */
    Request request();
}
