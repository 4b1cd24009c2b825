package models;

import java.io.Serializable;

/**
 * Value the TooltipMapAdapter adapter carries under one of its keys.
 */
public class CyvaLorItem implements Serializable {
}
