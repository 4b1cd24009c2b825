/*
 * Links an id string to a target Page; it implements Serializable directly and does not extend
 * BaseModel.
 */
package app.catalog;

import java.io.Serializable;

import app.model4.Page;

public class Reference implements Serializable {
    public String id;

    public Page target;
}
