package requestcontext;

import java.io.Serializable;

/**
 * Model read and written by GbFlowContextTypeAdapter.
 */
public class GbFlowContext implements Serializable {
    public boolean gbFlow;
}
