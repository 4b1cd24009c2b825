/*
 * Serializable pair of key and value strings, plus an ExtraPayload.
 */
package app.transfer;

import java.io.Serializable;

public class Payload implements Serializable {
	public String key;
	public String value;
	public ExtraPayload extra;

}
