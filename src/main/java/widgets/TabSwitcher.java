/*
 * Holds a wrapped back button and two wrapped tab headers, left and right, and each wrapper can
 * carry its own action and tracking.
 */
package widgets;

import app.model4.Header;
import app.model4.Page;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by TabSwitcherAdapter.
 */
public class TabSwitcher implements Serializable {
    public ValueWrapper<Page> backButton;
    public ValueWrapper<Header> leftTab;
    public ValueWrapper<Header> rightTab;
}
