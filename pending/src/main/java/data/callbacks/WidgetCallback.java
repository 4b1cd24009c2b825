/*
 * Reports a widget request's start, success with its result, failure with message and code, and
 * partial failure per node.
 */
package data.callbacks;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import entity.TypedNode;
import results.WidgetResult;

public interface WidgetCallback {
  void onFailure(String errorMessage, int errorCode);
  void onStart(RenderableAction action);
  void onSuccess(WidgetResult result, RenderableAction action);
  void handlePartialFailure(TypedNode node);
}
