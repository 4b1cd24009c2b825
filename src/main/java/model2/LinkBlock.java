/*
 * BaseEntity subclass whose only added member is a url string.
 */
package model2;

import app.model8.BaseEntity;

public class LinkBlock extends BaseEntity { // Link = Enlace
    public String url;
}
