package model;

import java.io.Serializable;

/**
 * Model read and written by SpacingAdapter.
 */
public class Spacing implements Serializable {
    public Integer left;
    public Integer right;
    public Integer top;
    public Integer bottom;
}
