package app.model17;

import app.cart.model.BaseEntity;

import java.util.Map;

/**
 * Base page entity; meta and customMeta stay null unless set.
 */
public class PageModel extends BaseEntity {

    public boolean theaterModeDisabled;

    public Map<String, Object> meta;

    public Map<String, Object> customMeta;

}
