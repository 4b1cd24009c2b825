package model;

import java.io.Serializable;

/**
 * Model read and written by PointerContentAdapter.
 */
public class PointerContent extends TooltipContent implements Serializable {
    public boolean dynamic;
    public String direction;
}
