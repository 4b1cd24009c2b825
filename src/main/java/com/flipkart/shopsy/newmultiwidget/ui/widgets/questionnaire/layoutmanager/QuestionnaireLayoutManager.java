package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hosts the option views of one questionnaire page in a root that is created once and reused.
 */
public interface QuestionnaireLayoutManager {

	ViewGroup getLayoutRoot();

	void addView(View view, int index);

	void setViewCount(int count);

	void clean();
}
