/*
 * BaseEntity subclass holding wrapped PageResponse items, a count, a WidgetConfig target, a title
 * and a free-form extras map.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.model.page4.PageResponse;
import app.model.page4.WidgetConfig;

import java.util.List;
import java.util.Map;

public class ArticleBlock extends BaseEntity {
    public List<ValueWrapper<PageResponse>> items;
    public int count;
    public WidgetConfig target;
    public String title;
    public Map<String, Object> extras;
}
