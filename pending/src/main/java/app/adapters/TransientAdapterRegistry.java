/*
 * Maps a transient data type name to the Gson TypeAdapter for its model class and caches the
 * result by name. getAdapter checks the shared static cache first and only calls createAdapter on
 * a miss. createAdapter asks the supplied Gson for the adapter of one of eight model TYPE_TOKENs.
 * An unknown name gives null and is not cached, so it is looked up again on every call.
 */
package app.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.ActionStripModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.FlowActionWidgetModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.LoginInputWidgetModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.PlwMappingModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.PmuSliderWidgetModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.QuestionnaireModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.RateReviewAspectModel;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel.StoryModel;

import java.util.concurrent.ConcurrentHashMap;

class TransientAdapterRegistry {
    // Adapters are created once per transient data type and then reused
    private static final ConcurrentHashMap<String, TypeAdapter> adapterCache = new ConcurrentHashMap<>(2);

    /**
     * The type must not be null, because ConcurrentHashMap rejects null keys with a
     * NullPointerException. Once a name is cached, its adapter is the one built from the first
     * Gson passed for that name, and later Gson arguments have no effect for it.
     */
    static TypeAdapter getAdapter(String type, Gson gson) {
        TypeAdapter typeAdapter = adapterCache.get(type);
        if (typeAdapter == null) {
            typeAdapter = createAdapter(gson, type);
            if (typeAdapter != null) {
                adapterCache.put(type, typeAdapter);
            }
        }

        return typeAdapter;
    }

    private static TypeAdapter createAdapter(Gson gson, String type) {
        TypeAdapter typeAdapter = null;
        // Names must match exactly, case included. For example, "story" leaves typeAdapter null
        // while "STORY" gets the StoryModel adapter.
        switch (type) {
            case "PMU_SLIDER_WIDGET":
                typeAdapter = gson.getAdapter(PmuSliderWidgetModel.TYPE_TOKEN);
                break;
            case "QUESTIONNAIRE":
                typeAdapter = gson.getAdapter(QuestionnaireModel.TYPE_TOKEN);
                break;
            case "RATE_REVIEW_ASPECT":
                typeAdapter = gson.getAdapter(RateReviewAspectModel.TYPE_TOKEN);
                break;
            case "PLWMAPPING":
                typeAdapter = gson.getAdapter(PlwMappingModel.TYPE_TOKEN);
                break;
            case "ACTION_STRIP":
                typeAdapter = gson.getAdapter(ActionStripModel.TYPE_TOKEN);
                break;
            case "LOGIN_INPUT_WIDGET":
                typeAdapter = gson.getAdapter(LoginInputWidgetModel.TYPE_TOKEN);
                break;
            case "FLOW_ACTION_WIDGET":
                typeAdapter = gson.getAdapter(FlowActionWidgetModel.TYPE_TOKEN);
                break;
            case "STORY":
                typeAdapter = gson.getAdapter(StoryModel.TYPE_TOKEN);
                break;
        }
        return typeAdapter;
    }
}
