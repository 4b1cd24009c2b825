package data.callbacks;

import com.flipkart.mapi.model.component.data.renderables.Action;

import entity.TypedNode;
import results.WidgetResult;

/**
 * Callback for widget loading: start, success, failure with code, and partial failure.
 */
public interface WidgetCallback {
  void onFailure(String errorMessage, int errorCode);
  void onStart(Action action);
  void onSuccess(WidgetResult result, Action action);
  void handlePartialFailure(TypedNode node);
}
