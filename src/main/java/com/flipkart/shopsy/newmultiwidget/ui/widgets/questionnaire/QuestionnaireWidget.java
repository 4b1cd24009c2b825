/*
 * Contract for a question's options view: bindData reports whether the items can be shown, and
 * getRootView gives the view to attach.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import android.view.View;

import app.model.page4.RequestParams;
import wrapper.ValueWrapper;

import java.util.List;

public interface QuestionnaireWidget {
    View getRootView();

    boolean bindData(List<ValueWrapper<RequestParams>> items);

    void destroy();
}
