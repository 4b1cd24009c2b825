package app.login;

import jsonannotation.BindingFlag;
import jsonannotation.FieldAlias;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {
    public boolean enabled;

    /**
     * The alias "loginId" differs from the field name loginIds, so keep both in mind when
     * renaming.
     */
    @BindingFlag
    @FieldAlias(value = "loginId")
    public List<String> loginIds;
}
