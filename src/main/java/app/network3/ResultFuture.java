/*
 * Bridges an asynchronous Call2 to the blocking Future interface. enqueue stores the call and
 * registers this object as its callback. onSuccess or onFailure then record the outcome under the
 * object's monitor and wake threads blocked in get. The untimed get waits until an outcome
 * arrives, while the timed get gives up with TimeoutException. Intermediate updates skip this
 * state and go straight to an optional UpdateCallback with the unwrapped payload.
 */
package app.network3;

import api.ApiCallback;
import error.ErrorInfo;
import app.cart.model.ApiEnvelope;
import app.session.Call2;

import errors.WrappedFetchException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

public class ResultFuture<T, E> implements Future<Response<ApiEnvelope<T>>>, ApiCallback<ApiEnvelope<T>, ApiEnvelope<E>> {

    /**
     * Set by onFailure. A non-null error takes precedence over done when awaitResult decides what
     * to return.
     */
    private ErrorInfo error;
    private boolean done = false;
    private Response<ApiEnvelope<T>> response;
    private Call2<ApiEnvelope<T>, ApiEnvelope<E>> call;
    private UpdateCallback<T> callback;

    private ResultFuture() {
    }

    /**
     * Synchronized so wait() can release the monitor for the synchronized onSuccess and onFailure.
     * A null timeout means wait without limit.
     */
    private synchronized Response<ApiEnvelope<T>> awaitResult(Long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
        long start = System.nanoTime();
        // The loop repeats after spurious wakeups and exits once an outcome is recorded or the
        // time runs out.
        while (error == null && !done) {
            if (timeoutMillis == null) {
                wait(0);
            } else {
                // Elapsed nanoseconds are converted to milliseconds. For example, a 5000 ms
                // timeout with 1.2 s elapsed waits 3800 ms more.
                long remaining = timeoutMillis - (System.nanoTime() - start) / 1_000_000L;
                // Stopping at zero matters because wait(0) would block without limit.
                if (remaining <= 0) break;
                wait(remaining);
            }
        }
        if (error != null) {
            throw new ExecutionException(new WrappedFetchException(error));
        } else if (!done) {
            // Cancellation is not checked in the loop, so a waiter is released only by a callback
            // or by the timeout.
            throw new TimeoutException();
        }
        return response;
    }

    public static <K, R> ResultFuture<K, R> newFuture() {
        return new ResultFuture<>();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false before enqueue has supplied a call, and once an outcome exists.
        // mayInterruptIfRunning is not used.
        if (call == null) return false;
        if (!isDone()) {
            call.cancel();
            return true;
        }
        return false;
    }

    @Override
    public Response<ApiEnvelope<T>> get() throws InterruptedException, ExecutionException {
        try {
            return awaitResult(null);
        } catch (TimeoutException e) {
            // awaitResult(null) waits until an outcome is set, so a TimeoutException here is a
            // broken invariant.
            throw new AssertionError(e);
        }
    }

    @Override
    public Response<ApiEnvelope<T>> get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The conversion truncates. 2 seconds becomes 2000 ms, but 500 microseconds becomes 0,
        // which times out at once.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    /**
     * The call is stored before enqueueing so that cancel and isCancelled can reach it.
     */
    public void enqueue(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call) {
        this.call = call;
        this.call.enqueue(this);
    }

    @Override
    public boolean isCancelled() {
        return call != null && call.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return done || error != null || isCancelled();
    }

    @Override
    public synchronized void onFailure(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call, ErrorInfo<ApiEnvelope<E>> error) {
        this.error = error;
        notifyAll();
    }

    @Override
    public synchronized void onSuccess(Call2<ApiEnvelope<T>, ApiEnvelope<E>> call, Response<ApiEnvelope<T>> response) {
        // done is set before notifyAll so woken waiters leave the loop and return this response.
        done = true;
        this.response = response;
        notifyAll();
    }

    @Override
    public void performUpdate(Response<ApiEnvelope<T>> result) {
        // Runs without the lock and independently of the outcome. The update is dropped when no
        // callback is set or any layer is null.
        if (callback != null && result != null && result.body() != null && result.body().response != null)
            callback.performUpdate(result.body().response);
    }

    public void setCallback(UpdateCallback<T> callback) {
        this.callback = callback;
    }

    public interface UpdateCallback<T> {
        public void performUpdate(T t);
    }
}
