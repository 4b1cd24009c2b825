package sync.model;

import java.io.Serializable;

/**
 * Response body of MapiService.registerPushNotification.
 */
public class EmptyModel implements Serializable {
}
