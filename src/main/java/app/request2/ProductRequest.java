/*
 * List section of Node items, with each component held in a ValueWrapper.
 */
package app.request2;

import app.model8.ListSection;
import app.model12.Node;
import wrapper.ValueWrapper;
import java.util.List;

public class ProductRequest extends ListSection<Node> {

    public List<ValueWrapper<Node>> components;
}
