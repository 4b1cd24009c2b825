/*
 * Holds a nullable count and a highlight flag for a badge.
 */
package app.model8;

import java.io.Serializable;

public class Badge implements Serializable {
    public Integer count;
    public boolean highlighted;
}
