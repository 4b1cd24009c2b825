package model2;

import app.ui.ImageItemData;
import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ComponentListWrapperAdapter.
 */
public class PopupDetails implements Serializable {
    public List<ValueWrapper<ImageItemData>> renderableComponents;
}
