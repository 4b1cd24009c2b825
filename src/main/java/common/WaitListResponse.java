package common;

import java.io.Serializable;

/**
 * Response body of MapiService.joinWaitList.
 */
public class WaitListResponse implements Serializable {
}
