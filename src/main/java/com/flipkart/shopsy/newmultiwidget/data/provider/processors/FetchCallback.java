/*
 * Handles the result of one questionnaire fetch started by
 * QuestionnaireProcessor.fetchQuestionnaire. It carries the widget row keys, the request number
 * and the MetaData that was sent. performUpdate reloads the stored row and drops the response if a
 * newer request has been made since. Otherwise it merges the fetched target, extras and next
 * screen into the stored ArticleBlock and saves the row. Failures and non-ArticleBlock payloads go
 * to RetryRunnable, which writes a -1 marker instead.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;
import app.model.page2.MetaData;
import app.model.page4.PageResponse;
import app.model8.Widget;
import app.network3.ResultCallback2;
import app.session.Call2;
import model2.ArticleBlock;

import wrapper.ValueWrapper;
import error.ErrorInfo;

import android.content.ContentResolver;

import com.flipkart.shopsy.utils.AsyncRunner;

class FetchCallback extends ResultCallback2<Widget, Object> {
    final QuestionnaireProcessor processor;
    final ContentResolver resolver;
    final long widgetId;
    final long screenId;
    /**
     * Value of transientState.total when this request was scheduled; it is compared with the
     * stored total to detect a request that a newer action has replaced.
     */
    final int count;
    final MetaData metaData;

    FetchCallback(QuestionnaireProcessor processor, ContentResolver contentResolver, long widgetId, long screenId, int count, MetaData action) {
        this.processor = processor;
        this.resolver = contentResolver;
        this.widgetId = widgetId;
        this.screenId = screenId;
        this.count = count;
        this.metaData = action;
    }

    @Override
    public void onSuccess(Widget response) {
    }

    private void retryLater() {
        // Runs RetryRunnable through AsyncRunner; that runnable only records the failure in stored
        // state and does not send the request again.
        AsyncRunner.runAsyncParallel(new RetryRunnable(this));
    }

    @Override
    public void onFailure(Call2<ApiEnvelope<Widget>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> err) {
        retryLater();
    }

    @Override
    public void performUpdate(Widget response) {
        if (response.payload instanceof ArticleBlock) {
            QuestionnaireProcessor.StateHolder state = processor.loadState(resolver, widgetId, screenId);
            if (state != null
                    && state.widgetData.data instanceof ArticleBlock) {
                ArticleBlock served = (ArticleBlock) state.widgetData.data;
                // Skip responses that belong to an older request.
                if (served.items == null || count != state.transientState.total) return;
                ArticleBlock fetched = (ArticleBlock) response.payload;
                // The row is reloaded here rather than taken from request time, so other edits
                // made since then survive; only target and extras are replaced wholesale by the
                // response.
                served.target = fetched.target;
                served.extras = fetched.extras;
                switch (metaData.label) {
                    case "NEXT": {
                        // A NEXT response clears both markers: score, and count (which is 1 while
                        // the NEXT request is outstanding and -1 after a failure). It then appends
                        // only the first fetched screen, and only if that screen has a value.
                        state.transientState.score = 0;
                        state.transientState.count = 0;
                        if (fetched.items != null && !fetched.items.isEmpty()) {
                            ValueWrapper<PageResponse> wrapper = fetched.items.get(0);
                            if (wrapper != null && wrapper.value != null) {
                                served.items.add(wrapper);
                            }
                        }
                        if (!served.items.isEmpty()) {
                            // count becomes the index of the last screen: for example, two served
                            // screens plus one appended screen gives count 2.
                            served.count = served.items.size() - 1;
                        }
                        break;
                    }
                    case "TAP": {
                        state.transientState.score = 0;
                        break;
                    }
                }
                processor.saveState(resolver, widgetId, screenId, state);
            }
        } else {
            retryLater();
        }
    }
}
