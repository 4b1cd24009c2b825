package engagement;

import java.io.Serializable;

/**
 * Request body of MapiService.getPullNotificationData.
 */
public class PullNotificationRequest implements Serializable {
}
