/*
 * Wraps a Runnable as an AsyncExecutor task that runs it in doInBackground and yields no result,
 * passing the given callback to the superclass.
 */
package com.flipkart.shopsy.utils;

class RunnableAsyncTask extends AsyncExecutor<Void, Void, Void> {
    final Runnable runnable;

    RunnableAsyncTask(AsyncExecutor.TaskCallback callback, Runnable runnable) {
        super(callback);
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground() {
        runnable.run();
        return null;
    }
}
