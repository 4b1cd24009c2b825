package contentworkflow;

import java.io.Serializable;

/**
 * Model read and written by ContentWorkflowRequestAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ContentWorkflowRequest implements Serializable {
}
