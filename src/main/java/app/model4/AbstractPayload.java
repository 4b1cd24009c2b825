/*
 * Empty serializable base type that lets Wrapper hold any payload subclass, such as Payload,
 * through one field type.
 */
package app.model4;

import java.io.Serializable;

public abstract class AbstractPayload implements Serializable {
}
