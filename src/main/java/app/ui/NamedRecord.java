/*
 * Component carrying a name, a string value and a nullable priority.
 */
package app.ui;

public class NamedRecord extends BaseComponent {

    public String name;
    public String value;
    public Integer priority;
}
