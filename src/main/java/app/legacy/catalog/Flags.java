/*
 * BaseModel carrying a nullable Boolean enabled flag.
 */
package app.legacy.catalog;

import app.model4.BaseModel;

public class Flags extends BaseModel {
    public Boolean enabled;
}
