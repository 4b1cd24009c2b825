/*
 * Screen event with no extra payload, sent off the default event bus.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

public class PassThroughEvent extends ScreenEvent {

    public PassThroughEvent() {
        super(null, null);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        return (new PassThroughEvent(toScreen, action));
    }

    /**
     * Private, so outside code gets a populated instance only through create on a no-arg instance.
     */
    private PassThroughEvent(Screen toScreen, RenderableAction action) {
        super(toScreen, action);
    }

    @Override
    public boolean useDefaultEventBus() {
        return false;
    }
}
