/*
 * Maps the "QUESTIONNAIRE" type, id 71, to QuestionnaireWidget2 both for building the widget and
 * for validating its data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.QuestionnaireWidget2;

public class QuestionnaireWidgetGenerator extends WidgetGenerator {

    public QuestionnaireWidgetGenerator() {
        super(71, "QUESTIONNAIRE");
    }

    @Override
    public Widget createWidget(int id) {
        // Each call returns a new QuestionnaireWidget2, whatever the id.
        return new QuestionnaireWidget2();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Validation goes to a fresh QuestionnaireWidget2 with the entity, header wrapper and
        // product page data; the other parameters are unused.
        return new QuestionnaireWidget2().validateData(baseEntity, headerWrapper, productPageData);
    }
}
