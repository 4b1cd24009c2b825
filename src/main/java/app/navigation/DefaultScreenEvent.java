/*
 * Screen event carrying only the target screen and action, sent on the default bus.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

import app.factory.errors.EventFactoryException;

public class DefaultScreenEvent extends ScreenEvent{
    public DefaultScreenEvent(Screen toScreen, RenderableAction action) {
        super(toScreen, action);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) throws EventFactoryException {
        return new DefaultScreenEvent(toScreen, action);
    }

    @Override
    public boolean useDefaultEventBus() {
        return true;
    }
}
