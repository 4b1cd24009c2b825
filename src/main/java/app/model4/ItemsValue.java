/*
 * Titled list of wrapped NestedListItem entries with page and image fields.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;

public class ItemsValue extends BaseModel {
    /**
     * Starts empty rather than null, so adding to it works on a new instance.
     */
    public List<ValueWrapper<NestedListItem>> items = new ArrayList<>();
    public Page page;
    public String title;
    public String subtitle;

    public Page imageValue;
    public String subTitle;
}
