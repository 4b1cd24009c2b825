/*
 * Serializable group of wrapped offer items under one title block header; ProductComponentSet
 * holds a list of these.
 */
package app.product.model;

import wrapper.ValueWrapper;

import model.TitleBlockValue;

import java.io.Serializable;
import java.util.List;

public class ProductComponentGroup implements Serializable {
  public List<ValueWrapper<ProductOfferItem>> components;
  public TitleBlockValue header;
}
