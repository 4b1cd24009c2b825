/*
 * Serializable holder pairing a section title with its list of base records.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

import entity.BaseRecord;

public class Section implements Serializable
{
    public String title;

    public List<BaseRecord> items;
}
