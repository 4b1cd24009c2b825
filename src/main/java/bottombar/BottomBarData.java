/*
 * Plain serializable record with public fields and no behaviour; the two lists stay null until
 * assigned.
 */
package bottombar;

import app.model8.Widget;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by BottomBarWidgetTypeAdapter.
 */
public class BottomBarData implements Serializable {
    public Widget bottomBarWidget;
    public int timeToLive;
    public List<String> bottomBarVisibilityUrls;
    public List<String> bottomBarVisibilityTags;
}
