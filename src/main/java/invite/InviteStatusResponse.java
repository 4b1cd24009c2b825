package invite;

import java.io.Serializable;

/**
 * Response body of MapiService.getInviteStatus.
 */
public class InviteStatusResponse implements Serializable {
}
