package identity;

import java.io.Serializable;

/**
 * Request body of MapiService.updateIdentity.
 */
public class UpdateIdentityRequest implements Serializable {
}
