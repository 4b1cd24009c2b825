package invite;

import java.io.Serializable;

/**
 * Request body of MapiService.getInviteStatus.
 */
public class InviteStatusRequest implements Serializable {
}
