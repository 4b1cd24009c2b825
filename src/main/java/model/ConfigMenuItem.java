package model;

import java.io.Serializable;

/**
 * Model read and written by LinkTypeAdapter.
 */
public class ConfigMenuItem implements Serializable {
    public String url;
    public String text;
}
