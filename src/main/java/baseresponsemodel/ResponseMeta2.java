package baseresponsemodel;

import java.io.Serializable;

/**
 * Model read and written by ResponseMetaAdapter.
 */
public class ResponseMeta2 implements Serializable {
    public String requestId;
}
