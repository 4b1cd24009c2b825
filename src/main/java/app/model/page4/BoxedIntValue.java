package app.model.page4;

import java.io.Serializable;

/**
 * Model read and written by OptionArrangementAdapter.
 */
public class BoxedIntValue implements Serializable {
    public Integer value;
}
