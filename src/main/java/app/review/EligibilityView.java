/*
 * Callbacks an eligibility presenter drives: a progress state, content built from a card class
 * name and an action map, or an error.
 */
package app.review;

import app.cart.model.ApiEnvelope;
import error.ErrorInfo;

import java.util.HashMap;

public interface EligibilityView {

    void showProgressView();

    void showContentView(String cardClassname, HashMap<String, String> actionList);

    void showError(ErrorInfo<ApiEnvelope<Object>> errorInfo);
}
