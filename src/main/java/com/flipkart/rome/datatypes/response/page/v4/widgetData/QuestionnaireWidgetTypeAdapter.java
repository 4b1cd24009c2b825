/*
 * Converts ArticleBlock to and from a questionnaire JSON object with the keys questions,
 * bootstrapIndex, questionnaireState, questionnaireType and questionnaireContext. The constructor
 * fetches element adapters from Gson and builds the list and map adapters from CommonAdapters
 * around them. Three keys are mandatory. Read checks them after the whole object is consumed,
 * write checks each one as it reaches it, and both throw IOException when one is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.model.page4.PageResponse;
import app.model.page4.WidgetConfig;
import wrapper.ValueWrapper;
import model2.ArticleBlock;

import com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.ResultAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class QuestionnaireWidgetTypeAdapter extends TypeAdapter<ArticleBlock> {
    public static final TypeToken<ArticleBlock> TYPE_TOKEN = TypeToken.get(ArticleBlock.class);

    private final TypeAdapter<ValueWrapper<PageResponse>> questionsAdapter;
    private final TypeAdapter<List<ValueWrapper<PageResponse>>> questionListAdapter;
    private final TypeAdapter<WidgetConfig> stateAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> contextAdapter;

    public QuestionnaireWidgetTypeAdapter(Gson gson) {
        TypeToken wrappedQuestionTypeToken = TypeToken.getParameterized(ValueWrapper.class, PageResponse.class);
        // Context values go through Gson's adapter for Object, so they may be any JSON value and
        // come back in whatever form that adapter builds.
        TypeToken objectToken = TypeToken.get(Object.class);

        questionsAdapter = gson.getAdapter(wrappedQuestionTypeToken);
        questionListAdapter = new CommonAdapters.ListAdapter<>(questionsAdapter, new CommonAdapters.ArrayListFactory<>());
        // The state adapter comes from ResultAdapter's token and is held as an adapter for
        // WidgetConfig.
        stateAdapter = gson.getAdapter(ResultAdapter.typeToken);
        objectAdapter = gson.getAdapter(objectToken);
        // Context keys use Gson's string adapter, and values use the Object adapter above.
        contextAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ArticleBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ArticleBlock widget = new ArticleBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // Keys map to fields as follows: questions to items, bootstrapIndex to count,
            // questionnaireState to target, questionnaireType to title and questionnaireContext to
            // extras. Unknown keys are skipped.
            switch (name) {
                case "questions":
                    widget.items = questionListAdapter.read(in);
                    break;
                case "bootstrapIndex":
                    // The int helper is given the field's current value along with the reader.
                    widget.count = CommonAdapters.IntAdapter.read(in, widget.count);
                    break;
                case "questionnaireState":
                    widget.target = stateAdapter.read(in);
                    break;
                case "questionnaireType":
                    widget.title = TypeAdapters.STRING.read(in);
                    break;
                case "questionnaireContext":
                    widget.extras = contextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The checks run in the order state, type, context, so an input missing all three reports
        // only questionnaireState. For example,
        // {"questionnaireType":"quiz","questionnaireContext":{}} throws "questionnaireState cannot
        // be null".
        if (widget.target == null) {
            throw new IOException("questionnaireState cannot be null");
        }
        if (widget.title == null) {
            throw new IOException("questionnaireType cannot be null");
        }
        if (widget.extras == null) {
            throw new IOException("questionnaireContext cannot be null");
        }

        return widget;
    }

    @Override
    public void write(JsonWriter out, ArticleBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // questions is optional and is written as JSON null when absent.
        out.name("questions");
        List<ValueWrapper<PageResponse>> questions = widget.items;
        if (questions != null) {
            questionListAdapter.write(out, questions);
        } else {
            out.nullValue();
        }

        out.name("bootstrapIndex");
        // bootstrapIndex is always written, as a number taken directly from count.
        out.value(widget.count);

        // The required fields are checked in the same order as on read, and an absent one aborts
        // the write with the same message that read uses.
        out.name("questionnaireState");
        WidgetConfig state = widget.target;
        if (state == null) {
            throw new IOException("questionnaireState cannot be null");
        }
        stateAdapter.write(out, state);

        out.name("questionnaireType");
        String type = widget.title;
        if (type == null) {
            throw new IOException("questionnaireType cannot be null");
        }
        TypeAdapters.STRING.write(out, type);

        out.name("questionnaireContext");
        Map<String, Object> context = widget.extras;
        if (context == null) {
            throw new IOException("questionnaireContext cannot be null");
        }
        contextAdapter.write(out, context);

        out.endObject();
    }
}
