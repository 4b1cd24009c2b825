package bundle;

import java.io.Serializable;

/**
 * Response body of MapiService.getBundleServerConfig.
 */
public class BundleServerConfig implements Serializable {
}
