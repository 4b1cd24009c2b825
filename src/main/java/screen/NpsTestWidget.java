package screen;

import java.io.Serializable;
import test.TestValue;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsTestWidgetTypeAdapter.
 */
public class NpsTestWidget implements Serializable {
    public ValueWrapper<TestValue> test;
}
