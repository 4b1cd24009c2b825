package engagement;

import java.io.Serializable;

/**
 * Request body of MapiService.sendRating.
 */
public class RatingRequest implements Serializable {
}
