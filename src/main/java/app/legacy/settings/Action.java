/*
 * Serializable action described by type, name and an active flag.
 */
package app.legacy.settings;

import java.io.Serializable;

public class Action implements Serializable{
    public String type;
    public String name;
    public boolean active;
}
