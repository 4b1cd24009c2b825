/*
 * Points to a newer version of a product: its id, a message to show and an action to run.
 */
package app.model.catalog;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import java.io.Serializable;

/**
 * Model read and written by ProductActionTypeAdapter.
 */
public class NewProductVersion implements Serializable {
    public String productId;
    public String message;
    public RenderableAction action;
}
