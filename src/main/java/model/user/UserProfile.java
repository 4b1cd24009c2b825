package model.user;

import java.io.Serializable;

/**
 * Holds user profile details.
 */
public class UserProfile implements Serializable {
    /** User's email address. */
    public String email;

    /** User's first name. */
    public String firstName;

    /** User's last name. */
    public String lastName;

    /** User's score. */
    public Double score;

    /** Account active status. */
    public Boolean active;
}
