package com.flipkart.shopsy.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread: runAsyncParallel on a shared pool, runAsyncSerial one task at a
 * time in submission order.
 */
public abstract class AsyncRunner<Params, Progress, Result> implements Runnable {

    /**
     * Told when a task has finished its background work.
     */
    public interface TaskCallback {
        void onTaskFinished(AsyncRunner<?, ?, ?> task);
    }

    private static final ExecutorService PARALLEL = Executors.newCachedThreadPool();
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    private final TaskCallback callback;

    protected AsyncRunner(TaskCallback callback) {
        this.callback = callback;
    }

    protected abstract Result doInBackground();

    @Override
    public void run() {
        doInBackground();
        if (callback != null) {
            callback.onTaskFinished(this);
        }
    }

    public static void runAsyncParallel(Runnable runnable) {
        PARALLEL.execute(new RunnableTask(null, runnable));
    }

    public static void runAsyncSerial(Runnable runnable) {
        SERIAL.execute(new RunnableTask(null, runnable));
    }
}
