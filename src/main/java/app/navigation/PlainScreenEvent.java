/*
 * Screen event carrying only the screen and action. It differs from DefaultScreenEvent only in
 * using the non-default bus.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

public class PlainScreenEvent extends ScreenEvent{
    public PlainScreenEvent(Screen toScreen, RenderableAction action) {
        super(toScreen, action);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        return new PlainScreenEvent(toScreen, action);
    }

    public PlainScreenEvent() {
        super(null, null);
    }

    @Override
    public boolean useDefaultEventBus() {
        return false;
    }
}
