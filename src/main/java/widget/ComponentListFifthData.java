package widget;

import app.model4.BannerData2;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListFifthDataTypeAdapter.
 */
public class ComponentListFifthData implements Serializable {
    public List<ValueWrapper<BannerData2>> renderableComponents;
}
