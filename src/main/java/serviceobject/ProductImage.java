package serviceobject;

import java.io.Serializable;

/**
 * Model read and written by ServiceObjectImageTypeAdapter.
 */
public class ProductImage implements Serializable {
    public String id;
    public Object actualWidth;
    public Object expectedHeight;
    public Object actualHeight;
    public Object expectedWidth;
    public String s3Path;
}
