package app.media;

import java.io.Serializable;

/**
 * The image info of a product card; its callers use no members.
 */
public class Media2 implements Serializable {
}
