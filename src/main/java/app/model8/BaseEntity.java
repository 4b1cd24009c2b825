/*
 * Declares a serializable root type with no fields; Widget.payload is typed as this class.
 */
package app.model8;

import java.io.Serializable;

public class BaseEntity implements Serializable {

}
