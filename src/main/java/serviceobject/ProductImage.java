/*
 * Holds one image's id, path and expected and actual sizes; unset int sizes stay zero.
 */
package serviceobject;

import java.io.Serializable;

/**
 * Model read and written by ServiceObjectImageTypeAdapter.
 */
public class ProductImage implements Serializable {
    public String id;
    public int actualWidth;
    public int expectedHeight;
    public int actualHeight;
    public int expectedWidth;
    public String s3Path;
}
