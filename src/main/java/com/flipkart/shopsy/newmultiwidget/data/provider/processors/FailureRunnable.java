/*
 * Marks the handler's page-break widget as FAILURE in the database;
 * NetworkCallbackHandler.onFailure runs it as a background task.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

class FailureRunnable implements Runnable {
    final NetworkCallbackHandler handler;

    FailureRunnable(NetworkCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fetcher.updateWidgetState(handler.resolver, handler.widgetId, handler.screenId, "FAILURE");
    }
}
