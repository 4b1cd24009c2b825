/*
 * Applies questionnaire actions encoded in a content URI to a widget row held in a content
 * provider. fetchPageData decodes the row into a StateHolder and changes the ArticleBlock screens
 * and the Questionnaire transient state for the action. It always writes the row back. When the
 * action yields request MetaData, it increments transientState.total and schedules a debounced
 * network fetch on the handler. FetchCallback and RetryRunnable later reload the same row and act
 * only if their request number still equals total, so only the latest action's response is
 * applied.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.event.ResponseDataEvent;
import app.model.page2.MetaData;
import app.model.page2.PageDataHolder;
import app.model.page4.PageResponse;
import app.model.page4.RequestParams;
import app.model3.Questionnaire;
import app.model3.WidgetComponent;
import database.WidgetRecordMappers;
import model2.ArticleBlock;

import wrapper.ValueWrapper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionnaireProcessor implements PageDataProcessor {
    /**
     * Handler that runs the delayed fetch; the factory's no-argument create builds it on the main
     * looper, so the fetch is started from the main thread.
     */
    private Handler handler;
    /**
     * The most recently posted fetch; at most one fetch is waiting on the handler at a time.
     */
    private Runnable pendingRunnable;

    QuestionnaireProcessor(Handler handler) {
        this.handler = handler;
    }

    // Debounces the network fetch: a newer action replaces a fetch that has not started yet.
    private void scheduleFetch(MetaData metaData, ContentResolver resolver, long widgetId, long screenId, int count) {
        if(pendingRunnable!=null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                fetchQuestionnaire(metaData, resolver, widgetId, screenId, count);
            }
        };
        // For example, an option select and an unselect within 600 ms send only the second
        // action's request.
        handler.postDelayed(pendingRunnable, 600);
    }

    /**
     * Matches by option id, not by position. Returns the first match or null for an empty id, a null
     * list or no match. Null entries still advance the index.
     */
    private OptionMatch findOption(List<ValueWrapper<RequestParams>> options, String questionId) {
        int index = 0;
        if(!TextUtils.isEmpty(questionId) && options!=null) {
            for (ValueWrapper<RequestParams> option : options) {
                if (option != null && option.value != null && questionId.equals(option.value.id)) {
                    return new OptionMatch(option.value, index);
                }
                index += 1;
            }
        }
        return null;
    }

    /**
     * Screens are matched by their title field against the question id. The method returns the
     * first match with its list position, or null for an empty id, a null list or no match.
     */
    private ScreenMatch findScreen(List<ValueWrapper<PageResponse>> pages, String questionId) {
        int index = 0;
        if(!TextUtils.isEmpty(questionId) && pages!=null) {
            for (ValueWrapper<PageResponse> page : pages) {
                if (page != null && page.value != null && questionId.equals(page.value.title)) {
                    return new ScreenMatch(page.value, index);
                }
                index += 1;
            }
        }
        return null;
    }

    /**
     * Requires response.items to be non-null. It gathers the optionMeta map of every selected
     * option, in list order, for the request entries.
     */
    private List<Map<String, Object>> collectSelectedOptions(PageResponse response) {
        List<Map<String, Object>> entries = new ArrayList<>(response.items.size());
        for (ValueWrapper<RequestParams> option : response.items) {
            if (option != null && option.value != null && option.value.selected) {
                entries.add(option.value.optionMeta);
            }
        }
        return entries;
    }


    /**
     * A NEXT request is built only from the last screen. With three screens, a match at index 1
     * returns null, while a match at index 2 proceeds.
     */
    private MetaData nextQuestion(ArticleBlock articleBlock, Questionnaire state, ScreenMatch matchResult) {
        if (articleBlock.items == null || matchResult.index < articleBlock.items.size() - 1) {
            return null;
        }

        // Marks a NEXT request as outstanding: FetchCallback resets count to 0, and RetryRunnable
        // sets it to -1 on failure.
        state.count = 1;

        MetaData metaData = new MetaData();
        metaData.extras = articleBlock.extras;
        metaData.label = "NEXT";
        PageResponse response = matchResult.screen;
        if (response != null) {
            metaData.attributes = response.params;
            metaData.entries = collectSelectedOptions(response);
        }
        return metaData;
    }

    /**
     * Builds a TAP request after updating selection on the matched screen. Answering an earlier
     * screen first discards every screen after it.
     */
    private MetaData selectOption(ArticleBlock articleBlock, Questionnaire state, ScreenMatch screen, String optionId, boolean isSelected) {
        if (articleBlock.items == null || articleBlock.items.isEmpty()) {
            return null;
        }
        int currentIndex = articleBlock.items.size() - 1;
        if (screen.index < currentIndex) {
            // With four screens and a match at index 1, subList(0, 2) keeps screens 0 and 1.
            articleBlock.items = articleBlock.items.subList(0, screen.index + 1);
        }

        PageResponse response = screen.screen;
        // Unselecting on a single-choice screen (hasMore false) sends nothing, but the truncation
        // above has already happened and fetchPageData still saves it.
        if (response != null && !response.hasMore && !isSelected) {
            return null;
        }

        if (!TextUtils.isEmpty(optionId) && response != null) {
            // With hasMore false, exactly the option whose id equals optionId ends up selected
            // and all others are disabled. Otherwise only the matched option is toggled. A null
            // optionId skips both.
            if (!response.hasMore) {
                for (ValueWrapper<RequestParams> requestParamsWrapper : response.items) {
                    if (requestParamsWrapper != null && requestParamsWrapper.value != null) {
                        requestParamsWrapper.value.selected = optionId.equals(requestParamsWrapper.value.id);
                    }
                }
            } else {
                OptionMatch optionResult = findOption(response.items, optionId);
                if (optionResult != null) {
                    optionResult.option.selected = isSelected;
                }
            }
        }
        // Clears the previous result text, thank-you and view-result action; FetchCallback later
        // replaces target with the fetched one.
        articleBlock.target.resultText = null;
        articleBlock.target.thankYou = null;
        if (articleBlock.target.viewResult != null) {
            articleBlock.target.viewResult.metaData = null;
        }

        // Marks a TAP request as outstanding: a TAP or NEXT response resets score to 0, and a
        // failure sets it to -1.
        state.score = 1;

        MetaData metaData = new MetaData();
        metaData.extras = articleBlock.extras;
        metaData.label = "TAP";
        if (response != null) {
            metaData.attributes = response.params;
            metaData.entries = collectSelectedOptions(response);
        }
        return metaData;
    }

    /**
     * Reads the data and transient_state columns of the widget row and decodes both. When the
     * stored transient value does not decode to a Questionnaire, a fresh one is used. It returns
     * null when there is no row or when the widget data is not an ArticleBlock.
     */
    StateHolder loadState(ContentResolver resolver, long widgetId, long screenId) {
        Cursor cursor = resolver.query(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true), new String[]{"data", "transient_state"}, null, null, null);
        ResponseDataEvent response = null;
        Questionnaire state = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                response = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(cursor.getString(0));
                WidgetComponent wc = WidgetRecordMappers.Companion.getTransientDataAdapter().decode(cursor.getString(1));
                if(wc instanceof Questionnaire)
                    state = (Questionnaire)wc;
                else
                    state = new Questionnaire();
            }
            cursor.close();
        }
        if(response instanceof ResponseDataEvent && response.data instanceof ArticleBlock) {
            return new StateHolder(response, state);
        }
        return null;
    }

    /**
     * The count passed here becomes FetchCallback.count and is checked against the stored total
     * when the response or failure arrives.
     */
    void fetchQuestionnaire(MetaData action, ContentResolver contentResolver, long widgetId, long screenId, int count) {
        PageDataHolder holder = new PageDataHolder();
        holder.data = action;
        FlipkartApplication.getMAPIServiceHelper().getMAPIHttpService().fetchQuestionnaireData(holder)
                .enqueue(new FetchCallback(this, contentResolver, widgetId, screenId, count, action));
    }

    /**
     * The URI's last path segment names the action. The screenId and widgetId query parameters
     * must be numeric, because Long.parseLong throws when they are missing or malformed.
     * questionId selects the screen by title, and optionId selects the option.
     */
    @Override
    public void fetchPageData(Context context, ContentResolver contentResolver, Uri data, boolean isErrorView) {
        String action = data.getLastPathSegment();
        if (StringUtils.isNullOrEmpty(action)) return;
        long screenId = Long.parseLong(data.getQueryParameter("screenId"));
        long widgetId = Long.parseLong(data.getQueryParameter("widgetId"));
        String screenQuestionId = data.getQueryParameter("questionId");
        String optionQuestionId = data.getQueryParameter("optionId");
        StateHolder state = loadState(contentResolver, widgetId, screenId);
        ArticleBlock articleBlock = state != null?(ArticleBlock) state.widgetData.data:null;
        ScreenMatch screenMatch = articleBlock != null?findScreen(articleBlock.items, screenQuestionId):null;
        // Nothing is saved or fetched when the row is missing or no screen has the given question
        // id.
        if (state == null || articleBlock == null || screenMatch == null) {
            return;
        }
        MetaData metaData = null;
        // By default, ArticleBlock.count ends up as the index of the screen acted on; only delete
        // keeps the previous count.
        int oldCount = screenMatch.index;
        if (action.equalsIgnoreCase("questionnaireOptionSelect")) {
            metaData = selectOption(articleBlock, state.transientState, screenMatch, optionQuestionId, true);
        } else if (action.equalsIgnoreCase("questionnaireOptionUnselect")) {
            metaData = selectOption(articleBlock, state.transientState, screenMatch, optionQuestionId, false);
        } else if (action.equalsIgnoreCase("questionnaireNextQuestion")) {
            metaData = nextQuestion(articleBlock, state.transientState, screenMatch);
        } else if (action.equalsIgnoreCase("questionnaireViewResult")) {
            // View-result always acts on the last screen with no option id, so no selection
            // changes and only the result fields are cleared before a TAP request.
            if(articleBlock.items!=null) {
                int lastIndex = articleBlock.items.size() - 1;
                screenMatch.screen = articleBlock.items.get(lastIndex).value;
                screenMatch.index = lastIndex;
                metaData = selectOption(articleBlock, state.transientState, screenMatch, null, true);
            }
        } else if (action.equalsIgnoreCase("questionnaireDeleteQuestion")) {
            oldCount = articleBlock.count;
            // Delete sets the transient count to -1, removes the screen and sends no request,
            // because metaData stays null.
            state.transientState.count = -1;
            if(articleBlock.items!=null) {
                articleBlock.items.remove(screenMatch.index);
            }
        }
        if (metaData != null) {
            // The request counter lets late responses for superseded actions be ignored.
            state.transientState.total += 1;
            scheduleFetch(metaData, contentResolver, widgetId, screenId, state.transientState.total);
        }
        articleBlock.count = oldCount;
        // The row is written even when no request is scheduled, so deletions and truncations
        // persist.
        saveState(contentResolver, widgetId, screenId, state);
    }

    /**
     * Encodes both parts of the StateHolder and updates the row whose screen_id and _id match the
     * given ids.
     */
    void saveState(ContentResolver contentResolver, long widgetId, long screenId, StateHolder state) {
        ContentValues values = new ContentValues(2);
        values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(state.widgetData));
        values.put("transient_state", WidgetRecordMappers.Companion.getTransientDataAdapter().encode(state.transientState));
        contentResolver.update(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true), values, "screen_id = ? AND _id = ?", new String[]{String.valueOf(screenId), String.valueOf(widgetId)});
    }


    /**
     * Decoded widget data and transient state of one row, passed from loadState to saveState,
     * including by FetchCallback and RetryRunnable.
     */
    static class StateHolder {
        ResponseDataEvent widgetData;
        Questionnaire transientState;

        StateHolder(ResponseDataEvent widgetData, Questionnaire transientState) {
            this.widgetData = widgetData;
            this.transientState = transientState;
        }
    }

    /**
     * Screen found by findScreen; both fields are mutable because view-result retargets the match
     * to the last screen.
     */
    private static class ScreenMatch {
        public PageResponse screen;
        public int index;

        ScreenMatch(PageResponse screen, int index) {
            this.screen = screen;
            this.index = index;
        }
    }

    private static class OptionMatch {
        public RequestParams option;

        OptionMatch(RequestParams option, int index) {
            this.option = option;
        }
    }

    /**
     * Caches the first processor it creates. Later create(Handler) calls return that processor and
     * ignore their handler argument.
     */
    static class QuestionnaireProcessorFactory implements ProcessorBuilder {
        @Override
        public PageDataProcessor create() {
            return create(new Handler(Looper.getMainLooper()));
        }

        QuestionnaireProcessor processor;

        @Override
        public PageDataProcessor create(Handler handler) {
            if(processor == null) {
                processor = new QuestionnaireProcessor(handler);
            }
            return processor;
        }

        @Override
        public Uri buildUri(Bundle extra) {
            // Builds the questionnaire URI from the action, screenId, widgetId, questionId and
            // optionId string extras that fetchPageData later parses.
            return MultiWidgetContract.QuestionnaireUri.getUri(extra.getString("action"), extra.getString("screenId"), extra.getString("widgetId"), extra.getString("questionId"), extra.getString("optionId"));
        }

        @Override
        public String getType() {
            return "Questionnaire";
        }
    }
}
