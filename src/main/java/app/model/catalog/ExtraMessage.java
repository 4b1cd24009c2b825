package app.model.catalog;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import java.io.Serializable;

/**
 * Model read and written by MessageTypeAdapter.
 */
public class ExtraMessage implements Serializable {
    public String message;
    public String title;
    public RenderableAction action;
}
