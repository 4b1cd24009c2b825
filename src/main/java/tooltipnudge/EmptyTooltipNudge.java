package tooltipnudge;

import java.io.Serializable;

/**
 * Model read and written by EmptyTooltipNudgeAdapter.
 */
public class EmptyTooltipNudge implements Serializable {
}
