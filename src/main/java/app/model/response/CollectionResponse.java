/*
 * Entity with a title, free-form metadata and wrapped basic value items; the items list starts
 * empty rather than null.
 */
package app.model.response;

import values.BasicValue;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionResponse extends BaseEntity {
    public Map<String, Object> metadata;
    public List<ValueWrapper<BasicValue>> items = new ArrayList();
    public String title;
}
