/*
 * Holds two pieces of widget data for a component, one over TitleText items and one over Spec
 * items, plus the type field it inherits from BaseComponent. FeatureDataTypeAdapter fills and
 * reads these public fields directly rather than through the getters and setters.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.WidgetData;

import app.ui.TitleText;

public class FeatureData extends BaseComponent {
    public WidgetData<TitleText> keyFeatureData;
    public WidgetData<Spec> specificationData;

    public WidgetData<TitleText> getKeyFeatureData() {
        return keyFeatureData;
    }

    public WidgetData<Spec> getSpecificationData() {
        return specificationData;
    }


    public void setKeyFeatureData(WidgetData<TitleText> keyFeatureData) {
        this.keyFeatureData = keyFeatureData;
    }

    public void setSpecificationData(WidgetData<Spec> specificationData) {
        this.specificationData = specificationData;
    }
}
