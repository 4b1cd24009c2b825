/*
 * Plain holder for a single Section reference, with no logic.
 */
package app.response;

public class SectionHolder {

    public Section section;

}
