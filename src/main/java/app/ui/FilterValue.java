/*
 * One filter choice with label, value, id, display texts, params and a selected flag.
 */
package app.ui;

public class FilterValue extends BaseComponent {
    public String label;
    public String value;
    public boolean selected;
    public String id;

    public String displayName;
    public String subText;
    public String params;
}
