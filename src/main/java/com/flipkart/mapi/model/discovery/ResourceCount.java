/*
 * Holds a counted, titled entry tied to a SelectableParams resource, with a getter and setter for
 * each of the three fields.
 */
package com.flipkart.mapi.model.discovery;

import app.widget3.SelectableParams;

public class ResourceCount
{
    /**
     * Starts as a new SelectableParams, so getResource returns non-null unless it has been set to
     * null.
     */
    public SelectableParams resource = new SelectableParams();

    /**
     * A primitive, so it is 0 until set and is never null.
     */
    public int count;

    public String title;

    public int getCount()
    {
        return this.count;
    }

    public SelectableParams getResource()
    {
        return this.resource;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setResource(SelectableParams selectableParams)
    {
        this.resource = selectableParams;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
