/*
 * Filter with a key, an app.metrics2.Interval range, string options, nullable selectable and
 * selected flags, and texts.
 */
package app.ui;

import app.metrics2.Interval;
import java.util.List;

public class IntervalFilter extends BaseComponent{
    public String title;
    public String subtitle;
    public String key;
    public Interval range;
    public List<String> options;
    public Boolean selectable;
    public Boolean selected;
    public String hint;

}
