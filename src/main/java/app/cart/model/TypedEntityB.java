/*
 * BaseEntity subtype that adds Video content and alternate text to the inherited key.
 */
package app.cart.model;

import app.ui.Video;

public class TypedEntityB extends BaseEntity {

    public Video content;

    public String alternateText;
}
