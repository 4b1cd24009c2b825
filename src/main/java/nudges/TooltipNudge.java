/*
 * Same nine nudge fields as nudgemodel.NudgeData, plus a tooltip type string.
 */
package nudges;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import triggers.TriggerAction;

/**
 * Model read and written by TooltipNudgeAdapter.
 */
public class TooltipNudge implements Serializable {
    public String nudgeType;
    public String nudgeId;
    public int priority;
    public List<TriggerAction> triggerActions;
    public int ttl;
    public Integer triggerDelay;
    public String visualText;
    public String audioText;
    /**
     * Values are Object, so each reader casts an entry to the type it expects.
     */
    public Map<String, Object> tracking;
    public String tooltipType;
}
