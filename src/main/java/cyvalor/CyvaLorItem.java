package cyvalor;

import app.item.ContainerItem;
import java.io.Serializable;
import java.util.Map;
import model.TooltipContent;

/**
 * Value the NotificationAdapter adapter carries under one of its keys.
 */
public class CyvaLorItem implements Serializable {
    public Integer ttl;
    public ContainerItem dismissal;
    public Integer triggerDelay;
    public Boolean forcedShow;
    public ContainerItem trigger;
    public String gnId;
    public String instanceId;
    public String elementId;
    public Map<String, Object> trackingData;
    /**
     * Client-side values of the item, such as the GN_RANDOM_ID the page processor gives each stored item.
     */
    public Map<String, Object> metadata;
    public String gnType;
    public TooltipContent data;
    public String ttsId;
    public Map<String, Object> trackingContext;
    public boolean userInitiated;
}
