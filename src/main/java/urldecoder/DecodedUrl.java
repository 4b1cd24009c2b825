package urldecoder;

import java.io.Serializable;

/**
 * Response body of MapiService.decodeUrl.
 */
public class DecodedUrl implements Serializable {
}
