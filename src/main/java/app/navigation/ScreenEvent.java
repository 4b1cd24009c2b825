/*
 * Base for navigation events that target a Screen. A placeholder instance's create builds the real
 * event from a screen, an action and page context, and useDefaultEventBus picks which bus delivers
 * it.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

import app.factory.errors.EventFactoryException;

public abstract class  ScreenEvent extends ActionEvent {

    private Screen toScreen;

    public ScreenEvent(Screen toScreen, RenderableAction action) {
        super(action);
        this.toScreen = toScreen;
    }

    public Screen getToScreen () {
        return toScreen;
    }

    /**
     * Implementations return a new event and leave this instance unchanged.
     */
    public abstract ScreenEvent create(Serializer gsonWithPostRead, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) throws EventFactoryException;
    public abstract boolean useDefaultEventBus ();

}
