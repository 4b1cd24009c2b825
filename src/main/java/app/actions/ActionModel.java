/*
 * Serializable holder with public fields for a label, a query string and a RenderableAction.
 */
package app.actions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.Serializable;

public class ActionModel implements Serializable {
    public String label;
    public RenderableAction action;
    public String query;
}
