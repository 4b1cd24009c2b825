/*
 * Exposes WishListIcon as "WishlistAnimation", a heart icon whose red or plain image follows a
 * per-view wishlist flag kept in mWishlistStates. The flag is set by the isInWishlist prop or by
 * the TAP command. Prop-driven redraws are skipped while the icon is animating and pass false as
 * setImageResource's second argument. TAP is not gated by animation and passes the flag itself.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.animationheart.WishListIcon;

import java.util.Map;
import java.util.WeakHashMap;

public class WishlistAnimation extends SimpleViewManager<WishListIcon> {

    private static final String WISHLIST_ANIMATION = "WishlistAnimation";
    private static final int COMMAND_TAP = 1;
    /**
     * Each icon's own isInWishlist state, which it is redrawn from.
     */
    private final Map<WishListIcon, Boolean> mWishlistStates = new WeakHashMap<>();

    @Override
    public String getName() {
        return WISHLIST_ANIMATION;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("TAP", COMMAND_TAP);
    }

    @ReactProp(name = "dimension", defaultInt = 18)
    public void setDimension(WishListIcon view ,int dimension) {
        // Zero or negative sizes are ignored, and so is any size while animating; after a size
        // change the icon image is set again.
        if(!view.isAnimating() && dimension > 0) {
            view.setIconSize(dimension);
            setIconImageResource(view);
        }
    }

    protected void setIconImageResource(WishListIcon view) {
        if(!view.isAnimating()) {
            // A view with no stored flag reads as not wishlisted, since Boolean.TRUE.equals(null)
            // is false.
            view.setImageResource(Boolean.TRUE.equals(mWishlistStates.get(view))?R.drawable.red_heart:R.drawable.heart, false);
        }
    }

    @ReactProp(name = "isInWishlist", defaultBoolean = true)
    public void setIsInWishlist(WishListIcon view, boolean isInWishlist) {
        mWishlistStates.put(view, isInWishlist);
        setIconImageResource(view);
    }

    @Override
    public WishListIcon createViewInstance(ThemedReactContext reactContext) {
        return new WishListIcon(reactContext);
    }

    @Override
    public void receiveCommand(WishListIcon view, int commandType, ReadableArray args) {
        // Without a first argument, or for any other command id, nothing changes.
        if(commandType == COMMAND_TAP && args != null && args.size() > 0) {
            boolean isInWishlist = args.getBoolean(0);
            // The heart state comes from the command argument and is kept as this view's state.
            mWishlistStates.put(view, isInWishlist);
            view.setImageResource(isInWishlist?R.drawable.red_heart: R.drawable.heart, isInWishlist);
        }
    }
}
