/*
 * Screen event that carries a fragment Bundle built by the target screen's bundle builder.
 */
package app.navigation;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.actions.bundlebuilder.ScreenBundleBuilder;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

public class BundleScreenEvent extends ScreenEvent {


    private Bundle fragmentBundle;

    public BundleScreenEvent(Screen toScreen, RenderableAction action, Bundle fragmentBundle) {
        super(toScreen, action);
        this.fragmentBundle = fragmentBundle;
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        ScreenBundleBuilder bundleBuilder = toScreen.getScreenBundleBuilder();
        // toScreen must be non-null. Screens without a builder yield a null bundle instead of an
        // error.
        Bundle bundle = bundleBuilder != null ? bundleBuilder.buildScreenBundle(serializer, action, widgetPageContext) : null;
        return new BundleScreenEvent(toScreen, action, bundle);
    }

    public Bundle getFragmentBundle(){
        return fragmentBundle;
    }

    /**
     * All-null instance whose only use is to call create.
     */
    public BundleScreenEvent() {
        this(null, null, null);
    }

    @Override
    public boolean useDefaultEventBus() {
        // Returning true sends these events through the default event bus.
        return true;
    }
}
