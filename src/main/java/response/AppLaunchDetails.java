package response;

import java.io.Serializable;

/**
 * Response body of MapiService.fetchAppLaunchDetails.
 */
public class AppLaunchDetails implements Serializable {
}
