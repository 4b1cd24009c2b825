package constraint;

import java.io.Serializable;

/**
 * Value the ActionTypeAdapter adapter carries under one of its keys.
 */
public class Constraint implements Serializable {
}
