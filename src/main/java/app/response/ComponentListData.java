package app.response;

import wrapper.ValueWrapper;
import app.model4.ButtonData2;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ComponentListAdapter.
 */
public class ComponentListData implements Serializable {
    public List<ValueWrapper<ButtonData2>> renderableComponents;
}
