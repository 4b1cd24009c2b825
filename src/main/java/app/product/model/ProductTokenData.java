/*
 * Serializable pairing of a string value with an image component token.
 */
package app.product.model;

import app.ui.ImageComponent;

import java.io.Serializable;

public class ProductTokenData implements Serializable {
  public String value;
  public ImageComponent token;
}
