/*
 * Pairs a params string with a selected flag; both are plain public fields with matching getters
 * and setters and no JSON keys.
 */
package app.widget3;

public class SelectableParams {
    public boolean selected;
    public String params;

    public SelectableParams() {

    }

    public String getParams() {
        return params;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
