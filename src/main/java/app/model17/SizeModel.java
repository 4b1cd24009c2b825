/*
 * Serializable width and height pair, both zero when unset.
 */
package app.model17;

import java.io.Serializable;

public class SizeModel implements Serializable {

    public int width;
    public int height;

}
