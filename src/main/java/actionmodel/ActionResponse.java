/*
 * Plain serializable result of a page action, made of a page, a success flag, an error message and
 * tracking data, with no logic. actionSuccess is primitive and reads false until set.
 */
package actionmodel;

import app.model8.DetailContainer;
import app.model8.LayoutConfig;
import java.io.Serializable;
import java.util.Map;
import syncdata.AttributeBag;

/**
 * Model read and written by PageActionTypeAdapter.
 */
public class ActionResponse implements Serializable {
    public DetailContainer pageResponse;
    public boolean actionSuccess;
    public String errorMessage;
    public ActionResponseContext actionResponseContext;
    public AttributeBag trackingContext;
    public Map<String, LayoutConfig> marketPlaceTrackingDataMap;
}
