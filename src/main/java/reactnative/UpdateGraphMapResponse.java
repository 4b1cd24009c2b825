/*
 * Pairs the response meta with UpdateGraph entries keyed by string, so one response can carry
 * several graphs.
 */
package reactnative;

import com.flipkart.rome.datatypes.response.appResource.v3.ResponseMeta;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Model read and written by UpdateGraphMapResponseTypeAdapter.
 */
public class UpdateGraphMapResponse implements Serializable {
    public ResponseMeta responseMeta;
    public HashMap<String, UpdateGraph> data;
}
