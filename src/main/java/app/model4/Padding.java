/*
 * Four boxed Integer sides, so null means unset rather than 0.
 */
package app.model4;

import java.io.Serializable;

public class Padding implements Serializable {
    public Integer top;
    public Integer bottom;
    public Integer left;
    public Integer right;
}
