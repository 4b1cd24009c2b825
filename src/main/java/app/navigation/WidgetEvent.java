/*
 * Screen event that carries the target screen's WidgetType instead of the screen itself.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

public class WidgetEvent extends ScreenEvent {

    private WidgetType widgetType;
    public WidgetEvent() {
        super(null, null);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        // toScreen must be non-null. Only its widget type is kept, so getToScreen on the result
        // returns null.
        return new WidgetEvent(toScreen.getWidgetType(), action);
    }

    @Override
    public RenderableAction getAction() {
        return action;
    }

    private RenderableAction action;

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public WidgetEvent(WidgetType widgetType, RenderableAction action) {
        // Passes nulls up, so the inherited screen and action fields stay null.
        super(null, null);
        this.widgetType = widgetType;
        this.action = action;
    }

    @Override
    public boolean useDefaultEventBus() {
        return false;
    }
}
