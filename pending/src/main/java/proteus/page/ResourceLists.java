package proteus.page;

import java.util.List;

import json.annotation.FieldAlias;

/**
 * Each resource kind is a list of ResourceItem entries, read from the JSON key in its FieldAlias.
 */
public class ResourceLists {
    @FieldAlias("drawables")
    public List<ResourceItem> drawables;
    @FieldAlias("layouts")
    public List<ResourceItem> layouts;
    @FieldAlias("styles")
    public List<ResourceItem> styles;
    @FieldAlias("colors")
    public List<ResourceItem> colors;
    @FieldAlias("page")
    public List<ResourceItem> page;
}
