/*
 * A response model with a Footer map that starts empty, plus key, value, type and label strings
 * and a separate newUser flag.
 */
package app.network.response;

import app.model8.Footer;

import java.util.HashMap;
import java.util.Map;

public class DataResponse extends BaseResponse {

    public Map<String, Footer> dataMap = new HashMap<>();
    public String dataKey;
    public String dataValue;
    public String dataType;
    public String dataLabel;

    /**
     * This is a separate field from the inherited isNewUser, so the two can hold different values.
     */
    public Boolean newUser;
}
