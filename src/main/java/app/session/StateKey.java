package app.session;

import java.io.Serializable;

/**
 * Common base of the small widget data models (text, boolean and component data, content items); it adds no fields.
 */
public abstract class StateKey implements Serializable {
}
