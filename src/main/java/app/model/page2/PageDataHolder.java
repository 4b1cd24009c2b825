/*
 * Serializable wrapper whose only content is a MetaData instance.
 */
package app.model.page2;

import java.io.Serializable;

public class PageDataHolder implements Serializable {

    public MetaData data;
}
