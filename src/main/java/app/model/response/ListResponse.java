/*
 * Entity pairing one wrapped store value payload with a map of extras.
 */
package app.model.response;

import values.StoreValue;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.Map;

public class ListResponse extends BaseEntity {
    public Map<String, Object> extras;
    public ValueWrapper<StoreValue> payload;
}
