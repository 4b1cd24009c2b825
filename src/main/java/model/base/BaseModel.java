/*
 * Empty abstract Serializable base type; subclasses inherit only the Serializable marker.
 */
package model.base;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
}
