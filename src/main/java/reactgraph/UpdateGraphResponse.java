package reactgraph;

import java.io.Serializable;

/**
 * Response body of MapiService.getUpdateGraphForReact.
 */
public class UpdateGraphResponse implements Serializable {
}
