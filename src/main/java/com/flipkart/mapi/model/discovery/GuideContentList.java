/*
 * Wraps a single list of GuideContent entries under current; the field stays null until it is set
 * or read from JSON.
 */
package com.flipkart.mapi.model.discovery;

import java.util.ArrayList;

public class GuideContentList
{
    public ArrayList<GuideContent> current;

    public ArrayList<GuideContent> getCurrent()
    {
        return this.current;
    }

    public void setCurrent(ArrayList<GuideContent> arrayList)
    {
        this.current = arrayList;
    }
}
