/*
 * Adapts a plain Runnable to AsyncRunner: doInBackground runs it and returns null, since every
 * type parameter is Void.
 */
package com.flipkart.shopsy.utils;

class RunnableTask extends AsyncRunner<Void, Void, Void> {

    final Runnable runnable;

    RunnableTask(AsyncRunner.TaskCallback callback, Runnable runnable) {
        super(callback);
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground() {
        runnable.run();
        return null;
    }
}
