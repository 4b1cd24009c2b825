/*
 * Serializable holder for an enabled flag and a list of login IDs.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {
    public boolean enabled;

    /**
     * Gson reads and writes this list under the JSON key "loginId".
     */
    @Expose
    @SerializedName(value = "loginId")
    public List<String> loginIds;
}
