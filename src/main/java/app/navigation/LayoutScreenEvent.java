/*
 * Screen event that also carries a layout id taken from the action params, sent off the default
 * event bus.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

public class LayoutScreenEvent extends ScreenEvent {

    String layoutId;

    /**
     * Factory instance with a null screen, action and layout id.
     */
    public LayoutScreenEvent(){
        super(null,null);
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        String layoutId = null;
        // Reads the key "layoutID". A value that is not a String throws ClassCastException, and a
        // missing key leaves the id null.
        if(action != null && action.getParams() != null && action.getParams().containsKey("layoutID")) {
            layoutId = (String) action.getParams().get("layoutID");
        }
        return new LayoutScreenEvent(toScreen, action, layoutId);
    }

    public String getLayoutId() {
        return layoutId;
    }

    public LayoutScreenEvent(Screen toScreen, RenderableAction action, String layoutId) {
        super(toScreen, action);
        this.layoutId = layoutId;
    }

    @Override
    public boolean useDefaultEventBus() {
        return false;
    }
}
