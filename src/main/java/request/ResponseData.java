/*
 * Response model with a holder for the action number, a wrapped button result, wrapped
 * request-param sections, selection and expansion flags, and id, label and header strings. extras
 * starts as an empty mutable HashMap rather than null.
 */
package request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model4.BaseModel;
import app.model4.ButtonData;
import wrapper.ValueWrapper;

public class ResponseData extends BaseModel {

    public IntegerHolder action;
    public ValueWrapper<ButtonData> result;
    public List<ValueWrapper<RequestParams>> sections;
    public boolean selectable;
    public boolean multiSelect;
    public boolean expanded;
    public String id;
    public String label;
    public String header;

    public Map<String, Object> extras = new HashMap<>();

}
