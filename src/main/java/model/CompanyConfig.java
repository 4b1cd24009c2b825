package model;

import java.io.Serializable;

/**
 * Model read and written by CompanyConfigTypeAdapter.
 */
public class CompanyConfig implements Serializable {
    public String permissionPrimaryText;
    public String defaultAppId;
    public String permissionSecondaryText;
}
