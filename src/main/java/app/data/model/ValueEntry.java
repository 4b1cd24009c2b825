/*
 * Serializable record describing a coded, named entry that may carry a NumericValue.
 */
package app.data.model;

import java.io.Serializable;

public class ValueEntry implements Serializable {

	public String code;
	public String name;
	public String summary;

	public boolean active;

	public NumericValue value;
	public String kind;

}
