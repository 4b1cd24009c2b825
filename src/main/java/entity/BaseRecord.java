/*
 * Abstract Serializable base for records that hold a title, subtitle, style, revision and sequence
 * number.
 */
package entity;

import java.io.Serializable;

import layout.LayoutDetails;

public abstract class BaseRecord implements Serializable {
    public String subtitle;
    public LayoutDetails style;
    public int revision;
    public int sequence;
    public String title;
}
