/*
 * Plugs into Retrofit so that service methods returning Call2 produce ExecutingCall objects. Their
 * enqueue runs in stages: EnqueueRunnable passes the request to Dispatcher2, ResponseCallback
 * checks the outcome and may retry or prompt the event callback, and the result reaches the
 * ApiCallback on the callback executor. The Builder itself serves as the live configuration shared
 * by the factory and every call. Each Call2 return type picks its ErrorResponseChecker once, when
 * Retrofit asks for the adapter.
 */
package com.flipkart.mapi.client.adapter;

import api.ApiCallback;
import checker.DefaultErrorResponseChecker;
import app.session.Call2;
import app.session.Dispatcher2;
import app.session.ErrorCheckerFactory;
import app.session.ErrorResponseChecker;
import app.session.RetryPolicy;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class FkCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Unset executors get defaults only in build(). retryPolicy has no default, and
     * ResponseCallback treats a null policy as no retries.
     */
    public static final class Builder {
        List<ErrorCheckerFactory> responseProcessorFactories = new ArrayList<>();
        Dispatcher2 dispatcher = new Dispatcher2<>();
        RetryPolicy retryPolicy;
        app.callback.ResponseCallback eventCallback;
        Executor callbackExecutor;
        Executor enqueueExecutor;

        /**
         * Factories are consulted in the order they were added, and the first one returning a
         * non-null checker for a type pair wins.
         */
        public Builder addResponseProcessorFactory(ErrorCheckerFactory checkerFactory) {
            this.responseProcessorFactories.add(checkerFactory);
            return this;
        }

        /**
         * Each call to build without an enqueue executor starts its own HandlerThread.
         */
        public FkCallAdapterFactory build() {
            // Create default callbackExecutor.
            if (callbackExecutor == null) {
                callbackExecutor = new MainThreadExecutor();
            }
            // Create default enqueueExecutor.
            if (enqueueExecutor == null) {
                HandlerThread thread = new HandlerThread("FkCallAdapterFactory-Enqueue-Thread");
                thread.start();
                enqueueExecutor = new HandlerThreadExecutor(thread);
            }
            // Build the instance.
            return new FkCallAdapterFactory(this);
        }

        public Builder setCallbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        public Builder setEnqueueExecutor(Executor executor) {
            this.enqueueExecutor = executor;
            return this;
        }

        public Builder setEventCallback(app.callback.ResponseCallback callback) {
            this.eventCallback = callback;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy policy) {
            this.retryPolicy = policy;
            return this;
        }
    }

    /**
     * The default callback executor posts to the main looper, so ApiCallback methods run on the
     * Android main thread.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override public void execute(Runnable r) {
            handler.post(r);
        }
    }

    /**
     * The default enqueue executor creates its Handler on first use, because
     * HandlerThread.getLooper blocks until the thread has prepared its looper. Double-checked
     * locking on the volatile field builds the Handler once, even when several threads enqueue at
     * the same time.
     */
    static class HandlerThreadExecutor implements Executor {
        private final HandlerThread thread;
        private volatile Handler handler = null;
        HandlerThreadExecutor(HandlerThread thread) {
            this.thread = thread;
        }

        @Override public void execute(Runnable r) {
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
            handler.post(r);
        }
    }

    /**
     * Every ExecutingCall shares this by reference and reads its executors, dispatcher, retry
     * policy and event callback from it.
     */
    final Builder builder;
    FkCallAdapterFactory(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returning null for other return types lets Retrofit try its next adapter factory. For
     * Call2<User, ApiError>, successType is User, which Retrofit uses to convert the body, and the
     * checker is chosen for the pair User and ApiError.
     */
    @Override
    public CallAdapter<?, Call2<?, ?>> get(Type returnType, final Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call2.class) {
            return null;
        }

        final Type successType = getSuccessType(returnType);
        final ErrorResponseChecker<?, ?> responseAdapter = getResponseAdapter(successType, getErrorType(returnType));
        return new CallAdapter<Call2<?, ?>, Call2<?, ?>>() {
            @Override
            public Type responseType() {
                return successType;
            }
            @Override
            public Call2<?, ?> adapt(Call<Call2<?, ?>> call) {
                return new ExecutingCall(builder, call, responseAdapter, annotations);
            }
        };
    }

    /**
     * Wraps one Retrofit Call. Cancel and the state queries go straight to the delegate, while
     * enqueue defers the work to EnqueueRunnable.
     */
    static final class ExecutingCall<T, E> implements Call2<T, E> {
        final Call<T> delegate;
        final Builder config;
        final ErrorResponseChecker<T, E> responseAdapter;
        final Annotation[] annotations;

        ExecutingCall(Builder builder, Call<T> delegate, ErrorResponseChecker<T, E> adapter, Annotation[] annotations) {
            this.config = builder;
            this.delegate = delegate;
            this.responseAdapter = adapter;
            this.annotations = annotations;
        }

        app.callback.ResponseCallback getEventCallback() {
            return config.eventCallback;
        }

        @Override public void cancel() {
            delegate.cancel();
        }

        @Override
        public void enqueue(ApiCallback<T, E> callback) {
            enqueue(callback, -1);
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        /**
         * Wraps a fresh delegate because a Retrofit Call can run only once. ReceiveValueCallback
         * uses this to re-send the request.
         */
        @Override public Call2<T, E> clone() {
            return new ExecutingCall<>(config, delegate.clone(), responseAdapter, annotations);
        }

        @Override
        public void enqueue(ApiCallback<T, E> callback, int priority) {
            // A null callback fails here on the caller's thread, not later on the enqueue
            // executor.
            Objects.requireNonNull(callback, "callback == null");
            EnqueueRunnable runnable = new EnqueueRunnable(this, priority, callback);
            config.enqueueExecutor.execute(runnable);
        }
    }

    /**
     * Both helpers read Call2<S, E>, at index 1 here and index 0 below. A raw Call2 throws, and a
     * wildcard such as ? extends Foo resolves to Foo.
     */
    private static Type getErrorType(Type type) {
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        return getParameterUpperBound(1, (ParameterizedType) type);
    }
    private static Type getSuccessType(Type type) {
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        return getParameterUpperBound(0, (ParameterizedType) type);
    }

    /**
     * When no factories are registered, or every factory returns null, this falls back to
     * DefaultErrorResponseChecker.INSTANCE.
     */
    private ErrorResponseChecker<?, ?> getResponseAdapter(Type successType, Type errorType) {
        ErrorResponseChecker<?, ?> responseAdapter = null;
        for (ErrorCheckerFactory factory: builder.responseProcessorFactories) {
            responseAdapter = factory.getInstance(successType, errorType);
            if (responseAdapter != null) {
                break;
            }
        }
        if (responseAdapter == null) {
            responseAdapter = DefaultErrorResponseChecker.INSTANCE;
        }
        return responseAdapter;
    }
}
