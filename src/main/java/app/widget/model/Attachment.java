/*
 * Serializable attachment holding a Page source, a name and a size that can be null.
 */
package app.widget.model;

import java.io.Serializable;

import app.model4.Page;

public class Attachment implements Serializable {
    public Page source;
    public String name;
    public Integer size;
}
