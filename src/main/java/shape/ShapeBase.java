package shape;

import java.io.Serializable;

/**
 * Common base of the entity marker models; it adds no fields.
 */
public class ShapeBase implements Serializable {
}
