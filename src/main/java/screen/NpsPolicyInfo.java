package screen;

import app.catalog.PriceDisplay;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by PolicyInfoTypeAdapter.
 */
public class NpsPolicyInfo implements Serializable {
    public List<ValueWrapper<PriceDisplay>> policyInfo;
}
