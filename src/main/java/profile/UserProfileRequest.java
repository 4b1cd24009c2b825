/*
 * Carries only a first and a last name.
 */
package profile;

import java.io.Serializable;

/**
 * Request body of MapiService.updateUserProfile.
 */
public class UserProfileRequest implements Serializable {
    public String firstName;
    public String lastName;
}
