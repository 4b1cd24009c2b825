package model;

import java.io.Serializable;

/**
 * Model read and written by PointerContentAdapter.
 */
public class PointerContent implements Serializable {
    public String type;
    public String textType;
    public String text;
    public String position;
    public boolean dynamic;
    public String direction;
}
