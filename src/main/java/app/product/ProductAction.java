package app.product;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Holder pairing a type string with a RenderableAction; unlike the cart models, it does not
 * implement Serializable.
 */
public class ProductAction {

    public String type;

    public RenderableAction renderable;
}
