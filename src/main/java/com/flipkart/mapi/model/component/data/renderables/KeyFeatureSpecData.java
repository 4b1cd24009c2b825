/*
 * Holds two widget payloads, one carrying Text and one carrying BooleanValue, behind plain getters
 * and setters. KeyFeatureSpecDataAdapter skips these accessors and assigns the public fields
 * directly, along with the type field that comes through BaseModel.
 */
package com.flipkart.mapi.model.component.data.renderables;

import model.BooleanValue;
import app.model4.BaseModel;
import app.model4.Text;
import com.flipkart.mapi.model.component.data.WidgetData;

public class KeyFeatureSpecData extends BaseModel {

  public WidgetData<Text> keyFeatureData;

  public WidgetData<BooleanValue> specificationData;

  public WidgetData<Text> getKeyFeatureData() {
    return keyFeatureData;
  }

  public WidgetData<BooleanValue> getSpecificationData() {
    return specificationData;
  }

  public void setKeyFeatureData(WidgetData<Text> keyFeatureData) {
    this.keyFeatureData = keyFeatureData;
  }

  public void setSpecificationData(WidgetData<BooleanValue> specificationData) {
    this.specificationData = specificationData;
  }
}
