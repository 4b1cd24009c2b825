/*
 * Plain serializable holder for a request-style action with method, headers, query parameters and
 * URL. The payload is typed Object, so Java serialization fails unless its runtime value is
 * serializable too.
 */
package actiondata;

import models.Header;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model read and written by PayloadActionAdapter.
 */
public class PayloadAction implements Serializable {
    public String type;
    public String method;
    public java.util.List<Header> headers;
    public Object payload;
    public java.util.Set<String> replacableParameter;
    public java.util.Map<String, String> queryParam;
    public String url;
}
