package association;

import java.io.Serializable;

/**
 * Model read and written by ValidateAssociationTypeAdapter.
 */
public class ValidateAssociationRequest implements Serializable {
    public String phone;
    public String email;
}
