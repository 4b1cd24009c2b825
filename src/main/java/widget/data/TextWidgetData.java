/*
 * LockinAction subclass adding title and text strings and an integer count.
 */
package widget.data;

import lockinaction.LockinAction;

public class TextWidgetData extends LockinAction {
    public String title;
    public String text;
    public int count;
}
