/*
 * Bean for one layout: its child widgets, layout details, id and time-to-live, exposed both as
 * public fields and through getters and setters.
 */
package ui.layout;

import java.util.ArrayList;
import app.data2.Widget;
import layout.LayoutDetails;

public class LayoutTree {
    public ArrayList<Widget> children;
    public LayoutDetails layoutDetails;
    /**
     * Defaults to 0 when never set, as does layoutTtl.
     */
    public long layoutId;
    public long layoutTtl;

    public ArrayList<Widget> getChildren() {
        return children;
    }

    public LayoutDetails getLayoutDetails() {
        return layoutDetails;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public long getLayoutTtl() {
        return layoutTtl;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up here.
     */
    public void setChildren(ArrayList<Widget> children) {
        this.children = children;
    }

    public void setLayoutDetails(LayoutDetails layoutDetails) {
        this.layoutDetails = layoutDetails;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayoutTtl(long layoutTtl) {
        this.layoutTtl = layoutTtl;
    }
}
