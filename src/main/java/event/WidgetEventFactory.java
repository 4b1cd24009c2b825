/*
 * Produces widget events for one fixed widget type. The factory keeps that type with no action,
 * and each create call builds a new WidgetEvent that pairs the type with the action it is given.
 */
package event;

import app.navigation.ScreenEvent;
import app.navigation.WidgetEvent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

/**
 * Makes widget events for one fixed widget type, whatever screen they are raised for.
 */
public class WidgetEventFactory extends WidgetEvent {

    public WidgetEventFactory(WidgetType widgetType) {
        super(widgetType, null);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        // Serializer, target screen and page context are not used, so only the action differs
        // between results.
        return new WidgetEvent(getWidgetType(), action);
    }
}
