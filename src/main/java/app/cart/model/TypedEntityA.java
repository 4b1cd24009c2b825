/*
 * BaseEntity subtype that adds an ImageComponent and alternate text to the inherited key.
 */
package app.cart.model;

import app.ui.ImageComponent;

public class TypedEntityA extends BaseEntity {

    public ImageComponent pageInfo;

    public String alternateText;
}
