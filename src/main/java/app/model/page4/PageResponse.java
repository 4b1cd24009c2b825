/*
 * One page of items, plus paging and caching flags. The items wrap RequestParams, hasMore tells
 * whether more pages follow, and params carries free-form values.
 */
package app.model.page4;

import app.ui.DetailedRecord;
import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by QuestionAdapter.
 */
public class PageResponse implements Serializable {
    public String type;
    public String title;
    public String url;
    public List<ValueWrapper<RequestParams>> items;
    public BoxedIntValue meta;
    public String pageType;
    public boolean hasMore;
    public boolean cached;
    public boolean refreshable;
    public ValueWrapper<DetailedRecord> pageLoader;
    public Map<String, Object> params;
}
