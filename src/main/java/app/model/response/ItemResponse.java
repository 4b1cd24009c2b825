/*
 * Entity pairing one wrapped subtitle value payload with a map of extra values.
 */
package app.model.response;

import values.SubTitleValue;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.Map;

public class ItemResponse extends BaseEntity {
    public Map<String, Object> extras;
    public ValueWrapper<SubTitleValue> payload;
}
