/*
 * Serializable list of product media entries with a version number.
 */
package app.storage3;

import java.io.Serializable;
import java.util.List;

public class MediaGroup implements Serializable {
    public int version;
    public List<ProductMedia> images;
}
