/*
 * Entity pairing one wrapped basic value payload with a map of extras.
 */
package app.model.response;

import values.BasicValue;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.Map;

public class DetailResponse extends BaseEntity {
    public Map<String, Object> extras;
    public ValueWrapper<BasicValue> payload;
}
