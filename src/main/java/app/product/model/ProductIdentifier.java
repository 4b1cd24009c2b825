/*
 * Identifier made of a key, an optional count and a Spacing value.
 */
package app.product.model;

import model.Spacing;

import java.io.Serializable;

public class ProductIdentifier implements Serializable {
  public Integer count;
  public String key;
  public Spacing meta;
}
