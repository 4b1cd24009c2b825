/*
 * Serializable holder of a name, a description and a list of IdentityInfo tags.
 */
package app.item2;

import otp.IdentityInfo;

import java.io.Serializable;
import java.util.List;

public class ItemModel implements Serializable {
    public String name;
    public String description;
    public List<IdentityInfo> tags;
}
