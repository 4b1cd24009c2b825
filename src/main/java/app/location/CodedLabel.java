/*
 * Holds an integer code with its text label, both public and mutable.
 */
package app.location;

public class CodedLabel {
    public int code;
    public String label;
}
