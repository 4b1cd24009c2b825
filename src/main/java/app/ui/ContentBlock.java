/*
 * Block holding a title, unitsCountString and four ProductContentData slots: primary, secondary,
 * heading and subHeading.
 */
package app.ui;

import app.product.model.ProductContentData;

public class ContentBlock extends BaseComponent {
    public String title;
    public ProductContentData primary, secondary;

    public ProductContentData subHeading;
    public String unitsCountString;
    public ProductContentData heading;
}
