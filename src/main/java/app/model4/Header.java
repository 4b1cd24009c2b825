/*
 * Header data: image and logo, badges, titles, product payloads, splash screens and a background
 * color. visible and selected are primitives, so they default to false.
 */
package app.model4;

import badges.BadgeData;

import payloads.ProductPayload;

public class Header extends BaseModel {
    public Page image;
    public BadgeData badge;
    public String title;
    public String subtitle;
    public String text;
    public ProductPayload product;
    public boolean visible;
    public SplashScreen splash;

    public Page logo;
    public String marketplace;
    public ProductPayload tooltipData;
    public boolean selected;
    public String backgroundColor;
    public BadgeData badgeData;
    public SplashScreen splashScreen;
}
