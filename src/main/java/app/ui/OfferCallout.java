/*
 * Pairs a CalloutData with an ImageComponent; CalloutComponentData extends it.
 */
package app.ui;

public class OfferCallout extends BaseComponent {
    public CalloutData callout;
    public ImageComponent image;
}
