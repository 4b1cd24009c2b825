/*
 * Request parameters: descriptive strings, an enabled flag and a page type. extras starts as an
 * empty HashMap, so it is never null by default.
 */
package request;

import java.util.HashMap;
import java.util.Map;

import app.model4.BaseModel;
import app.model4.Page;

public class RequestParams extends BaseModel {
    public String name;
    public String url;
    public String description;
    public String imageUrl;
    public boolean enabled;
    public Page type;

    public Map<String, Object> extras = new HashMap<>();
}
