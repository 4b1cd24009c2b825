/*
 * Plain serializable record; upFrontItemsCount is boxed, so unlike a primitive it can be null when
 * unset.
 */
package bottombar;

import item.DataItem;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by BottomBarLayoutTypeAdapter.
 */
public class BottomBarLayout implements Serializable {
    public List<ValueWrapper<DataItem>> contents;
    public BottomBarBadgeHolder allAppsAttributes;
    public Integer upFrontItemsCount;
}
