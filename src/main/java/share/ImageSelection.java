package share;

import java.io.Serializable;

/**
 * Request body of MapiService.captureShareIntent.
 */
public class ImageSelection implements Serializable {
}
