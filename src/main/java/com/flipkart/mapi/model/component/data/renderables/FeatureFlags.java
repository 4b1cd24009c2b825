/*
 * Holds eight boolean display switches that all default to false. Five have getters and setters.
 * The other three are public fields with no accessors, so they are set by direct field access, as
 * FeatureFlagsTypeAdapter does.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class FeatureFlags {
    /**
     * Package-private, like three other fields here, so code outside this package reaches it only
     * through the accessors below.
     */
    boolean enableOfferTag;
    public boolean enableFlipkartAdvantage;
    boolean enableWishlist;
    boolean enableVisualDiscovery;
    boolean enableChat;
    /**
     * This field and the two below it have no accessors and are used as public fields.
     */
    public boolean similarProductsAvailable;
    public boolean enableCompare;
    public boolean showSecondaryTitle;

    public boolean isEnableChat() {
        return enableChat;
    }

    public boolean isEnableFlipkartAdvantage() {
        return enableFlipkartAdvantage;
    }

    public boolean isEnableOfferTag() {
        return enableOfferTag;
    }

    public boolean isEnableVisualDiscovery() {
        return enableVisualDiscovery;
    }

    public boolean isEnableWishlist() {
        return enableWishlist;
    }

    public void setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
    }

    public void setEnableFlipkartAdvantage(boolean enableFlipkartAdvantage) {
        this.enableFlipkartAdvantage = enableFlipkartAdvantage;
    }

    public void setEnableOfferTag(boolean enableOfferTag) {
        this.enableOfferTag = enableOfferTag;
    }

    public void setEnableVisualDiscovery(boolean enableVisualDiscovery) {
        this.enableVisualDiscovery = enableVisualDiscovery;
    }

    public void setEnableWishlist(boolean enableWishlist) {
        this.enableWishlist = enableWishlist;
    }
}
