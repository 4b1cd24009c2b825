/*
 * Screen event for bottom-sheet navigation, carrying a built fragment Bundle and enter/exit
 * animations.
 */
package app.navigation;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.actions.bundlebuilder.ScreenBundleBuilder;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

import app.transition.AnimPair;

public class BottomSheetNavEvent extends ScreenEvent {
    /**
     * Built with a null screen and action, so this instance only acts as the factory whose create
     * produces real events.
     */
    private static final BottomSheetNavEvent sharedInstance = new BottomSheetNavEvent(true, new AnimPair(2130772030, 2130772023));
    /**
     * Events made by create or by the no-arg constructor get fade_in/fade_out. The shared instance
     * keeps the pair it was given.
     */
    public final AnimPair animations;

    public static BottomSheetNavEvent getBottomSheetNavEvent() {
        return sharedInstance;
    }

    private Bundle fragmentBundle;

    public BottomSheetNavEvent(Screen toScreen, RenderableAction action, Bundle fragmentBundle) {
        super(toScreen, action);
        this.fragmentBundle = fragmentBundle;
        animations = new AnimPair(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * isEvent is not read; only the animation pair is stored.
     */
    public BottomSheetNavEvent(boolean isEvent, AnimPair animation) {
        super(null, null);
        this.animations = animation;
    }

    @Override
    public ScreenEvent create(Serializer serializer, Screen toScreen, RenderableAction action, WidgetPageContext widgetPageContext) {
        // toScreen must be non-null here. Without a bundle builder the event carries a null
        // bundle.
        ScreenBundleBuilder bundleBuilder = toScreen.getScreenBundleBuilder();
        Bundle bundle = null;
        if(bundleBuilder != null) {
            // The marketplace is put into the action params before buildScreenBundle runs. This
            // step is skipped if the action, its params, the page context or its response is null.
            if(action != null && action.getParams() != null && widgetPageContext != null && widgetPageContext.getPageContextResponse() != null)
                action.getParams().put("marketplace", widgetPageContext.getPageContextResponse().getMarketplace());
            bundle = bundleBuilder.buildScreenBundle(serializer, action, widgetPageContext);
        }
        return new BottomSheetNavEvent(toScreen, action, bundle);
    }

    public Bundle getFragmentBundle(){
        return fragmentBundle;
    }

    public BottomSheetNavEvent() {
        super(null, null);
        animations = new AnimPair(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean useDefaultEventBus() {
        return true;
    }
}
