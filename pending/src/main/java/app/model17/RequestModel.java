package app.model17;

import app.ui.CallOut;
import app.ui.ResponseWrapper;

/**
 * Serializable model carrying a single CallOut response wrapper.
 */
public class RequestModel extends BaseModel {

    public ResponseWrapper<CallOut> response;

}
