/*
 * Empty class whose only role is to implement Serializable.
 */
package app.legacy.markers;

import java.io.Serializable;

public class SerializableMarker implements Serializable {
}
