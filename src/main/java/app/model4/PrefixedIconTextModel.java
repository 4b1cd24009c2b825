/*
 * Icon and Action text with prefix Actions and two Bundle2 fields, bundle and addressInfo.
 */
package app.model4;

import app.catalog.Bundle2;

public class PrefixedIconTextModel extends BaseModel {
    public Page icon;
    public Bundle2 bundle;
    public Action text;
    public Action prefix;

    public Bundle2 addressInfo;
    public Action prefixText;
    public Action tooltipPrefixText;
}
