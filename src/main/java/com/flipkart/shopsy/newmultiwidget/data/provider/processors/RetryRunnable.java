/*
 * Records a failed questionnaire fetch in the stored transient state, unless a newer request has
 * replaced it. A TAP failure sets score to -1, a NEXT failure sets count to -1, and the row is
 * then saved.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

class RetryRunnable implements Runnable {
    final FetchCallback callback;

    RetryRunnable(FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        QuestionnaireProcessor.StateHolder state = callback.processor.loadState(callback.resolver, callback.widgetId, callback.screenId);
        if (state == null || callback.count != state.transientState.total)
            return;
        switch (callback.metaData.label) {
            case "TAP":
                state.transientState.score = -1;
                break;
            case "NEXT":
                state.transientState.count = -1;
                break;
        }
        callback.processor.saveState(callback.resolver, callback.widgetId, callback.screenId, state);
    }
}
