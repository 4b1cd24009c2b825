/*
 * Holds one list of banner contents, each wrapped with its own action, tracking and render type.
 */
package widget;

import app.model4.BannerContent;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListThirdDataTypeAdapter.
 */
public class ComponentListThirdData implements Serializable {
    public List<ValueWrapper<BannerContent>> renderableComponents;
}
