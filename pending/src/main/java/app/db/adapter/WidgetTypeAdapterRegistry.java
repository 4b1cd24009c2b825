package app.db.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.ActionTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.IndicesListTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.MultiItemTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.PositionTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.QuestionApiStateTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.RatingChangeTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.SlotTypeAdapter;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.TimerInputTypeAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one Gson adapter per widget type name, created on first request.
 */
class WidgetTypeAdapterRegistry {

    private static final ConcurrentHashMap<String, TypeAdapter> ADAPTER_CACHE = new ConcurrentHashMap<>(2);

    /**
     * Entries are keyed by type name only. Once an entry exists, the Gson passed on later calls is
     * not used for that type.
     */
    static TypeAdapter getAdapter(String typeName, Gson gson) {
        TypeAdapter adapter = ADAPTER_CACHE.get(typeName);
        if (adapter == null) {
            adapter = createAdapter(gson, typeName);

            // Unknown types return null and are never cached, so every lookup for them calls
            // createAdapter again.
            if (adapter != null) {
                ADAPTER_CACHE.put(typeName, adapter);
            }
        }
        return adapter;
    }

    private static TypeAdapter createAdapter(Gson gson, String typeName) {
        TypeAdapter adapter = null;
        // A switch on a null typeName throws NullPointerException, and both callers check for null
        // first. Type names not listed give null.
        switch (typeName) {
            case "ACTION_STRIP":
                adapter = gson.getAdapter(ActionTypeAdapter.typeToken);
                break;
            case "STORY":
                adapter = gson.getAdapter(IndicesListTypeAdapter.typeToken);
                break;
            case "PLWMAPPING":
                adapter = gson.getAdapter(SlotTypeAdapter.typeToken);
                break;
            case "PMU_SLIDER_WIDGET":
                adapter = gson.getAdapter(PositionTypeAdapter.typeToken);
                break;
            case "FLOW_ACTION_WIDGET":
                adapter = gson.getAdapter(MultiItemTypeAdapter.typeToken);
                break;
            case "LOGIN_INPUT_WIDGET":
                adapter = gson.getAdapter(TimerInputTypeAdapter.typeToken);
                break;
            case "QUESTIONNAIRE":
                adapter = gson.getAdapter(QuestionApiStateTypeAdapter.typeToken);
                break;
            case "RATE_REVIEW_ASPECT":
                adapter = gson.getAdapter(RatingChangeTypeAdapter.typeToken);
                break;
        }
        return adapter;
    }
}
