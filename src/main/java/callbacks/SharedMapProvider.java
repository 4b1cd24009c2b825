/*
 * Interface exposing a String-keyed map of Objects through a single getter.
 */
package callbacks;

import java.util.Map;

public interface SharedMapProvider {

    Map<String, Object> getSharedMapObject();

}
