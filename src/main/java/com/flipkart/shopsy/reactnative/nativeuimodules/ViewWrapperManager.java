/*
 * Registers ViewWrapper, a plain ReactViewGroup, as the "ViewWrapper" component and uses its
 * cyvaLorTipList prop to attach guided-navigation tips. Each tip is deserialized and its elementId
 * is stored as the view's tag. When the current activity is a GuidedNavigationHost, the tip also
 * goes to that host's GuidedNavigationHelper, and a touch listener is added. The elementId prop is
 * accepted but ignored.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import cyvalor.CyvaLorItem;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHelper;
import com.flipkart.shopsy.guidednavigation.GuidedNavigationHost;

import app.serialization.provider.JsonUtils2;

public class ViewWrapperManager extends ViewGroupManager<ViewWrapper> {

    private static final String GUIDED_NAV_TIP_LIST = "cyvaLorTipList";
    private static final String VIEW_WRAPPER = "ViewWrapper";
    private static final String ELEMENT_ID = "elementId";

    @Override
    public String getName() {
        return VIEW_WRAPPER;
    }

    @Override
    protected ViewWrapper createViewInstance(ThemedReactContext reactContext) {
        return new ViewWrapper(reactContext);
    }

    private GuidedNavigationHelper getGuidedNavigationHelper(ThemedReactContext reactContext) {
        // Returns null for a null context or for an activity that does not implement
        // GuidedNavigationHost, which makes setCyvaLorTipList skip the helper calls.
        if (reactContext != null) {
            Activity activity = reactContext.getCurrentActivity();
            if (activity instanceof GuidedNavigationHost) {
                return ((GuidedNavigationHost) activity).getGuidedNavigationHelper();
            }
        }
        return null;
    }

    @ReactProp(name = ELEMENT_ID)
    public void setElementId(ViewWrapper viewWrapper, String elementId) {
        // Accepted from JS; nothing is applied on the native view.
    }

    @ReactProp(name = GUIDED_NAV_TIP_LIST)
    public void setCyvaLorTipList(ViewWrapper viewWrapper, ReadableArray cyvaLorTipList) {
        // A null or empty list does nothing, leaving any tag and touch listener from an earlier
        // value in place.
        if (cyvaLorTipList != null && cyvaLorTipList.size() > 0) {
            for (int i = 0; i < cyvaLorTipList.size(); i++) {
                ReadableMap map = cyvaLorTipList.getMap(i);
                ActionJsonMap jsonMap = new ActionJsonMap(map);
                CyvaLorItem cyvaLorItem = JsonUtils2.getSerializer(viewWrapper.getContext()).deserializeCyvaLorTip(jsonMap);
                // Each tip overwrites the same tag, so after the loop the tag holds the last tip's
                // elementId.
                viewWrapper.setTag(R.id.tag_id, cyvaLorItem.elementId);
                GuidedNavigationHelper guidedNavigationHelper = getGuidedNavigationHelper((ThemedReactContext) viewWrapper.getContext());
                if (guidedNavigationHelper != null) {
                    guidedNavigationHelper.handleGuidedNavigation(viewWrapper, cyvaLorItem);
                    // The listener reads the tag at touch time, so it reports whichever elementId
                    // was stored last; setting it for each tip replaces the earlier listener.
                    viewWrapper.setOnInterceptTouchEventListener((viewGroup, motionEvent) -> {
                        String elementId = (String) viewWrapper.getTag(R.id.tag_id);
                        if (!TextUtils.isEmpty(elementId)) {
                            guidedNavigationHelper.onViewClicked(viewWrapper, elementId);
                        }
                        // Returning false never intercepts the touch, so child views still receive
                        // it.
                        return false;
                    });
                }
            }
        }
    }
}
