package model;

import java.io.Serializable;

/**
 * Model read and written by TooltipContentAdapter.
 */
public class TooltipContent implements Serializable {
    public String type;
    public String textType;
    public String text;
    public String position;
    public String mediaType;
}
