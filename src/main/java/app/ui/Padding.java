/*
 * Boxed Integer insets and margins; null marks a side that was never set, unlike 0.
 */
package app.ui;

import java.io.Serializable;

public class Padding implements Serializable {
    public Integer left, right, top, bottom;

    public Integer marginTop;
    public Integer marginBottom;
    public Integer marginRight;
    public Integer marginLeft;
}
