package engagement;

import java.io.Serializable;

/**
 * Request body of MapiService.sendAspectRating.
 */
public class AspectRatingRequest implements Serializable {
}
