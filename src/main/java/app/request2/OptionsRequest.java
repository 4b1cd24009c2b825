/*
 * List section of TextNode items, with each component held in a ValueWrapper.
 */
package app.request2;

import app.model8.ListSection;
import app.model12.TextNode;
import wrapper.ValueWrapper;
import java.util.List;

public class OptionsRequest extends ListSection<TextNode> {

    public List<ValueWrapper<TextNode>> components;
}
