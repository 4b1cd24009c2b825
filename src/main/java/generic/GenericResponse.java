package generic;

import java.io.Serializable;

/**
 * Response body of the MapiService calls that take any JSON (getAsJson, the mock calls).
 */
public class GenericResponse implements Serializable {
}
