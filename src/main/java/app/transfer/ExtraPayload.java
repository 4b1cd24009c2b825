/*
 * Empty serializable type, used as the type of Payload's extra field.
 */
package app.transfer;

import java.io.Serializable;

public class ExtraPayload implements Serializable {

}
