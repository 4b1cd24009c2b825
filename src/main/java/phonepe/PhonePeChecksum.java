package phonepe;

import java.io.Serializable;

/**
 * One entry of the MapiService.getPhonePeChecksum response.
 */
public class PhonePeChecksum implements Serializable {
}
