/*
 * Serializable account record holding profile, status, contact and token fields plus one location
 * and one settings object; level starts at 0 and version at 1.
 */
package app.model.account;

import java.io.Serializable;

/**
 * Account model.
 *
 * @see Location2
 * @see Settings2
 */
public class Account implements Serializable {

    public boolean active;
    public String name;
    public String email;
    public String avatarUrl;
    public String status;
    public Location2 location;
    public Settings2 settings;
    public boolean blocked;
    public Boolean verified;
    public Integer level = 0;
    public String phone;
    public int version = 1;
    public String token;
}
