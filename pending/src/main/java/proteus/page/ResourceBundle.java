package proteus.page;

import json.annotation.FieldAlias;

/**
 * Holds the resource lists read from the JSON key "proteus".
 */
public class ResourceBundle {
    @FieldAlias("proteus")
    public ResourceLists proteus;

    public ResourceLists getProteusResources() {
        return proteus;
    }
}
