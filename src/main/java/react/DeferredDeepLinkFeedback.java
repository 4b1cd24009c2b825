package react;

import java.io.Serializable;

/**
 * Response body of MapiService.getDeferredDeepLinkFeedback.
 */
public class DeferredDeepLinkFeedback implements Serializable {
}
