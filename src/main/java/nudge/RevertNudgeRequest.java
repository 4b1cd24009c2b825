package nudge;

import java.io.Serializable;

/**
 * Request body of MapiService.fetchVernacRevertNudge.
 */
public class RevertNudgeRequest implements Serializable {
    public String type;
    public String language;
}
