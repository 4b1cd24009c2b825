package widget;

import app.model4.Product;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsPayloadAdapter.
 */
public class RenderableComponentsPayload implements Serializable {
    public List<ValueWrapper<Product>> components;
}
