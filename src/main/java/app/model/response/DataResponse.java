/*
 * Entity pairing one wrapped subtitled content payload with a map of extra values.
 */
package app.model.response;

import values.SubTitledContentValue;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.Map;

public class DataResponse extends BaseEntity {
    public Map<String, Object> extras;
    public ValueWrapper<SubTitledContentValue> payload;
}
