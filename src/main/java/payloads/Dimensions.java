/*
 * Serializable set of four boxed integers, each null when unset; ImagePayload holds one.
 */
package payloads;

import java.io.Serializable;

public class Dimensions implements Serializable {
    public Integer width;
    public Integer height;
    public Integer depth;
    public Integer weight;
}
