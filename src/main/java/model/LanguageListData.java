/*
 * Lists the language option cards and, separately, the coming-soon items, each entry wrapped on
 * its own. It also holds a default value that gives a locale, an index and a selection icon.
 */
package model;

import java.io.Serializable;
import language.DefaultValue;
import language.LanguageItemData;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsTypeAdapter.
 */
public class LanguageListData extends app.model8.BaseEntity implements Serializable {
    public List<ValueWrapper<LanguageItemData>> renderableComponents;
    public List<ValueWrapper<ImageTextItem>> comingSoonRenderableComponents;
    /**
     * Its index is a boxed Integer, so it can be null.
     */
    public DefaultValue defaultValue;
}
