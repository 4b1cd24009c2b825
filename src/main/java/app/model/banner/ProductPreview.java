package app.model.banner;

import java.io.Serializable;

/**
 * Response body of MapiService.getProductPreview.
 */
public class ProductPreview implements Serializable {
}
