/*
 * List section of Button2 items, with each component held in a ValueWrapper.
 */
package app.request2;

import app.model8.ListSection;
import app.model12.Button2;
import wrapper.ValueWrapper;
import java.util.List;

public class ItemRequest extends ListSection<Button2> {

    public List<ValueWrapper<Button2>> components;
}
