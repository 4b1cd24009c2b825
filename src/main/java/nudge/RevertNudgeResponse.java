package nudge;

import java.io.Serializable;

/**
 * Response body of MapiService.fetchVernacRevertNudge.
 */
public class RevertNudgeResponse implements Serializable {
}
