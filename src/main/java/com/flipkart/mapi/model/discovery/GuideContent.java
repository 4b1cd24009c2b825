/*
 * Holds a titled link made of a title, a uri and optional query parameters, with plain getters and
 * setters; the two-argument constructor leaves params null.
 */
package com.flipkart.mapi.model.discovery;

public class GuideContent
{
    public QueryParams params;

    public String title;

    public String uri;

    public GuideContent() {}

    public GuideContent(String title, String uri)
    {
        this.title = title;
        this.uri = uri;
    }

    public QueryParams getParams()
    {
        return this.params;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getUri()
    {
        return this.uri;
    }

    public void setParams(QueryParams queryParams)
    {
        this.params = queryParams;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    @Override
    public String toString()
    {
        // Only title and uri appear in the text and params is left out, so two instances that
        // differ only in params print the same.
        return "GuideContent{title='" + this.title + '\'' + ", uri='" + this.uri + '\'' + '}';
    }
}
