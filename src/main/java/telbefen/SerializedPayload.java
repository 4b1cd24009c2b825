/*
 * Carries a key, a single value, a list of values and string attributes in serializable form.
 */
package telbefen;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SerializedPayload implements Serializable {
	public String key;
	public List<String> values;
	public String value;
	public Map<String, String> attributes;
}
