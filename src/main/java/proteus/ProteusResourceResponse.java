package proteus;

import java.io.Serializable;

/**
 * One entry of the MapiService.getProteusResources response.
 */
public class ProteusResourceResponse implements Serializable {
}
