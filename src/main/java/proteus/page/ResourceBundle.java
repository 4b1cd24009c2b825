/*
 * Gson fills the single field from the JSON key "proteus", and the getter returns it unchanged.
 */
package proteus.page;

import com.google.gson.annotations.SerializedName;

public class ResourceBundle {
    @SerializedName("proteus")
    public ResourceLists proteus;

    public ResourceLists getProteusResources() {
        return proteus;
    }
}
