/*
 * Adds a caption string to the base section fields.
 */
package app.model8;

public class TextSection extends BaseSection {

    public String caption;
}
