package widgets;

import app.model4.Callout;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by CalloutAdapter.
 */
public class CalloutWidget implements Serializable {
    public ValueWrapper<Callout> callout;
}
