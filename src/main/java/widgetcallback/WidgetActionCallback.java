/*
 * Receives widget action outcomes: the start with its action, success with the resulting page,
 * failure with a message and code, and a partial failure for one widget.
 */
package widgetcallback;

import app.model8.Widget;
import app.widget6.WidgetPage;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public interface WidgetActionCallback {

    void onStart(RenderableAction action);

    void onSuccess(WidgetPage result, RenderableAction action);

    void onFailure(String errorMessage, int errorCode);

    void handlePartialFailure(Widget widget);

}
