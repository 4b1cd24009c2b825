/*
 * ContentBase subtype joining a MediaValue, ProductContentData, an image and a caption.
 */
package app.ui;

import app.product.model.ProductContentData;

public class MediaContentData extends ContentBase {
    public MediaValue media;
    public ProductContentData content;
    public ImageComponent image;
    public String caption;
}
