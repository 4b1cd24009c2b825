/*
 * One resource entry as a name and string value pair, held in the lists of ResourceLists.
 */
package proteus.page;

public class ResourceItem {
    public String name;
    public String value;
}
