package creatorenums;

import java.io.Serializable;

/**
 * Model read and written by CreatorCategoryAdapter. The server sends it as an object whose keys the app does not read.
 */
public class CreatorCategory implements Serializable {
}
