package models;

import cyvalor.CyvaLorItem;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by TooltipMapAdapter.
 */
public class CyvaLorResponse implements Serializable {
    public Map<String, List<CyvaLorItem>> tooltipMap;
}
