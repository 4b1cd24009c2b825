/*
 * Base event that carries a RenderableAction, fixed at construction.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public abstract class ActionEvent {

    /**
     * Final, but subclasses may override getAction and ignore it.
     */
    private final RenderableAction action;


    public ActionEvent(RenderableAction action) {
        this.action = action;
    }

    public RenderableAction getAction() {
        return action;
    }
}
