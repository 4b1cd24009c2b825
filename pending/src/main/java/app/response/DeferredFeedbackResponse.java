package app.response;

import com.flipkart.mapi.model.component.data.renderables.Action;
import java.io.Serializable;

/**
 * Model read and written by RequestActionAdapter.
 */
public class DeferredFeedbackResponse implements Serializable {
    public Action action;
    public String requestId;
}
