/*
 * Eight boolean display flags for a widget, covering things like chat, wishlist, compare and a
 * secondary title. Five have getters and setters, and the other three are public fields only.
 * Every flag is false until set, and WidgetFlagsDataTypeAdapter in the same package reads and
 * writes the package-private ones directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class WidgetFlagsData {
    public boolean enableFlipkartAdvantage;
    /**
     * Package-private, so code outside this package must use the accessors below.
     */
    boolean enableChat;
    boolean enableOfferTag;
    boolean enableVisualDiscovery;
    boolean enableWishlist;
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
