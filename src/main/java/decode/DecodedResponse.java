package decode;

import java.io.Serializable;

/**
 * Response body of MapiService.decodeQrCode.
 */
public class DecodedResponse implements Serializable {
}
