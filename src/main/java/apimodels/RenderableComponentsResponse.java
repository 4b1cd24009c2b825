package apimodels;

import app.model12.TextNode;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsAdapter.
 */
public class RenderableComponentsResponse implements Serializable {
    public List<ValueWrapper<TextNode>> renderableComponents;
}
