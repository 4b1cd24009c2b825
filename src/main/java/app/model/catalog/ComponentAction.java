/*
 * Extends ProductImageSizes with one RenderableAction, action, plus a getter and setter. The field
 * is public, so code can write it directly and skip setAction.
 */
package app.model.catalog;

import com.flipkart.mapi.model.component.data.renderables.ProductImageSizes;

public class ComponentAction extends ProductImageSizes {

    public com.flipkart.mapi.model.component.data.renderables.RenderableAction getAction() {
        return action;
    }

    public void setAction(com.flipkart.mapi.model.component.data.renderables.RenderableAction action) {
        this.action = action;
    }

    public com.flipkart.mapi.model.component.data.renderables.RenderableAction action;
}
