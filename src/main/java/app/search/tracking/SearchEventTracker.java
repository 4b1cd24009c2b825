/*
 * Turns search actions into events passed to DGEventsController.getInstance(). Each action-based
 * helper reads the requestContext param and sends nothing unless it is a WidgetDetails, whose
 * title or subtitle feeds the event. Image searches send a SearchClick then a Searched event;
 * manual searches send that pair and then the given voice event.
 */
package app.search.tracking;

import app.model.page2.WidgetDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent;
import com.flipkart.shopsy.datagovernance.events.search.SearchClick;
import com.flipkart.shopsy.datagovernance.events.search.Searched;

public class SearchEventTracker {

    /**
     * Sends a SearchClick from searchType, the widget title and the search source, or nothing when
     * requestContext is not a WidgetDetails.
     */
    private static void trackSearchClick(NavigationContext navigationContext, RenderableAction action) {
        Object requestContext = action.getParams().get("requestContext");
        Object searchType = action.getParams().get("searchType");
        if (requestContext instanceof WidgetDetails) {
            WidgetDetails widgetDetails = (WidgetDetails) requestContext;
            String searchSource;
            // Only a client param searchSource equal to "Voice" marks the click as voice; a
            // missing key or any other value, such as "voice", yields "Typed".
            if (action.getClientParams().containsKey("searchSource") &&
                "Voice".equals(action.getClientParams().get("searchSource"))) {
                searchSource = "Voice";
            } else {
                searchSource = "Typed";
            }
            // A searchType that is missing or not a String, such as the number 5, is sent as
            // "TEXT".
            DGEventsController.getInstance().ingestEvent(navigationContext,
                new SearchClick(searchType instanceof String ? (String) searchType : "TEXT", widgetDetails.title, searchSource));
        }
    }

    private static void trackVoiceEvent(NavigationContext navigationContext, SearchByVoiceEvent event, RenderableAction action) {
        // With a null event nothing is sent, even if requestContext is a WidgetDetails.
        if (event != null) {
            Object requestContext = action.getParams().get("requestContext");
            if (requestContext instanceof WidgetDetails) {
                WidgetDetails widgetDetails = (WidgetDetails) requestContext;
                // The widget subtitle becomes the event's search query id before ingestion.
                event.setSearchQueryId(widgetDetails.subtitle);
                DGEventsController.getInstance().ingestEvent(navigationContext, event);
            }
        }
    }

    public static void triggerImageSearchEvents(NavigationContext navigationContext, RenderableAction action, String query) {
        trackSearchClick(navigationContext, action);
        triggerSearchedEvent(navigationContext, action, query);
    }

    public static void triggerManualSearchEvents(NavigationContext navigationContext, RenderableAction action, String query, SearchByVoiceEvent event) {
        trackSearchClick(navigationContext, action);
        triggerSearchedEvent(navigationContext, action, query);
        trackVoiceEvent(navigationContext, event, action);
    }

    /**
     * Overload for callers already holding the WidgetDetails; it always sends, with no
     * requestContext check.
     */
    public static void triggerSearchedEvent(NavigationContext navigationContext, WidgetDetails widgetDetails, String query) {
        DGEventsController.getInstance().ingestEvent(
                navigationContext, new Searched(query, widgetDetails.subtitle)
        );
    }

    public static void triggerSearchedEvent(NavigationContext navigationContext, RenderableAction action, String query) {
        Object requestContext = action.getParams().get("requestContext");
        if (requestContext instanceof WidgetDetails) {
            WidgetDetails widgetDetails = (WidgetDetails) requestContext;
            DGEventsController.getInstance().ingestEvent(
                    navigationContext, new Searched(query, widgetDetails.subtitle)
            );
        }
    }
}
