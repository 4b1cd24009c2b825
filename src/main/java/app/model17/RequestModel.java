/*
 * Model holding one wrapped CallOut as its response.
 */
package app.model17;

import app.ui.CallOut;
import wrapper.ValueWrapper;

public class RequestModel extends BaseModel {

    public ValueWrapper<CallOut> response;

}
