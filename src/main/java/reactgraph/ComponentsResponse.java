package reactgraph;

import java.io.Serializable;

/**
 * Response body of MapiService.getComponentsForReact.
 */
public class ComponentsResponse implements Serializable {
}
