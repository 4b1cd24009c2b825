package shape;

import java.io.Serializable;

/**
 * Geometry block of an entity (EntityBase.geometry); read with its owner.
 */
public class Geometry implements Serializable {
}
