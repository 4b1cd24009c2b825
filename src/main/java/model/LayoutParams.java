package model;

import java.io.Serializable;

/**
 * Model read and written by LayoutParamsAdapter.
 */
public class LayoutParams implements Serializable {
    public Integer translationX;
    public Integer translationY;
    public String backgroundColor;
    public Integer elevation;
    public String listFormat;
}
