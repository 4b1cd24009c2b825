/*
 * Serializable labelled number kept both as a primitive and as a nullable boxed double.
 */
package app.data.model;

import java.io.Serializable;

public class NumericValue implements Serializable {

	public String label;
	public double number;
	public Double boxedNumber;

}
