/*
 * Links product-page interactions to ad view tracking. One helper walks up the view hierarchy to
 * find the enclosing InterceptorLinearLayout. The other reports a tap to the tracker view held by
 * a WidgetPageContext when the listing is an advertisement, choosing the ad widget type from the
 * screen and section.
 */
package app.ads.tracking;

import android.view.View;
import android.view.ViewParent;

import app.log.Logger2;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;
import com.evtelin.pla.models.events.AdViewInteractionEvent;

public class AdTrackingUtils {


    /**
     * Returns the view itself if it is an InterceptorLinearLayout, otherwise the nearest such
     * ancestor, or null when the parent chain ends without a match.
     */
    public static InterceptorLinearLayout findAdViewFromParent(View view){
        if(view == null) return null;
        try {
            while (view != null) {
                if (view instanceof InterceptorLinearLayout)
                    return (InterceptorLinearLayout) view;
                // A parent that is a ViewParent but not a View makes the cast throw; the exception
                // is logged and null is returned.
                ViewParent myParent = view.getParent();
                // try to get an InterceptorLinearLayout
                view = (View) myParent;
            }
        }catch (Exception e){ Logger2.printStackTrace(e); }
        return null;
    }

    /**
     * Does nothing unless the context belongs to an advertised listing and has a tracker view.
     * Screens other than the four handled send no event.
     */
    public static void sendAdsWidgetInteractionEvents(Screen screen,WidgetPageContext widgetPageContext,String section){
        if(widgetPageContext != null && widgetPageContext.getProductListingIdentifier() != null && widgetPageContext.getProductListingIdentifier().isAdvertisement) {
            InterceptorLinearLayout linearLayout = widgetPageContext.getTrackerView();
            if(linearLayout != null) {
                switch (screen) {
                    case SELLER_DETAIL_PAGE:
                        linearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_SELLER_INFO, AdViewInteractionEvent.Activity.TAP);
                        break;
                    case PRODUCT_REVIEW_PAGE:
                        linearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_REVIEW, AdViewInteractionEvent.Activity.TAP);
                        break;
                    case PRODUCT_SWATCH_SELECTION:
                        linearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_SWATCH, AdViewInteractionEvent.Activity.TAP);
                        break;
                    case PRODUCT_STATIC_DETAIL_PAGE:
                        // The section is matched case-insensitively; any other section, including
                        // null, sends nothing.
                        if("description".equalsIgnoreCase(section)){
                            linearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_SUMMARY, AdViewInteractionEvent.Activity.TAP);
                        }else if("specification".equalsIgnoreCase(section)){
                            linearLayout.sendAdViewInteractionEvent(AdViewInteractionEvent.Widget.PRODUCT_PAGE_SPECIFICATION, AdViewInteractionEvent.Activity.TAP);
                        }
                        break;
                }
            }
        }
    }
}
