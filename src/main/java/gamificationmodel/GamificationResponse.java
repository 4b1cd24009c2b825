/*
 * Response fields as plain data: nested shared data, an action, two untyped contexts, a message,
 * tracking, and name and tag sets.
 */
package gamificationmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.Wrapper;
import entity.NameSet;
import entity.TagSet;
import java.io.Serializable;
import java.util.Map;
import tracking.TrackingData;

/**
 * Model read and written by GamificationResponseTypeAdapter.
 */
public class GamificationResponse implements Serializable {
    public Map<String, Map<String, Wrapper>> sharedData;
    public RenderableAction action;
    /**
     * Declared as Object, so any parsed value may sit here and callers must check its type.
     */
    public Object gamificationContext;
    public Object feedbackContext;
    public NameSet pageTagToInvalidate;
    public String message;
    public Map<String, String> tracking;
    public NameSet pageTagToDelete;
    public TrackingData trackingData;
    public TagSet widgetTagToInvalidate;
}
