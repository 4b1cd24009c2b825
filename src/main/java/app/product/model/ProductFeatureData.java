/*
 * Feature component holding one callout directly and another inside a ValueWrapper.
 */
package app.product.model;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.ui.CalloutData;

public class ProductFeatureData extends BaseComponent {
  public CalloutData feature;
  public ValueWrapper<CalloutData> featureValue;
}
