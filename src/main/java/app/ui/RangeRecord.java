/*
 * Component holding start, end and limit callouts plus a parent image.
 */
package app.ui;

public class RangeRecord extends BaseComponent {

    public CalloutData start;
    public CalloutData end;
    public ImageComponent parent;
    public CalloutData limit;
}
