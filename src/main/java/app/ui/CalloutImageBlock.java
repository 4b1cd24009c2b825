/*
 * Pairs a ProductImageWidget with primary and secondary callouts and a badge image.
 */
package app.ui;

import app.product.model.ProductImageWidget;

public class CalloutImageBlock extends BaseComponent {
    public ProductImageWidget image;
    public CalloutData primaryCallout, secondaryCallout;
    public ImageComponent badge;
}
