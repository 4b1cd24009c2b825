package app.response;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import java.io.Serializable;

/**
 * Model read and written by RequestActionAdapter.
 */
public class DeferredFeedbackResponse implements Serializable {
    public RenderableAction action;
    public String requestId;
}
