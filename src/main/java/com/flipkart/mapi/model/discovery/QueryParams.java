/*
 * Holds search query parameters as three strings: the query text, sparams and store, each with a
 * getter and setter.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

public class QueryParams
{
    /**
     * The query field travels under the JSON key q, and QueryParamsTypeAdapter reads and writes it
     * under the same key.
     */
    @SerializedName("q")
    public String query;

    public String sparams;

    public String store;

    public String getQuery()
    {
        return this.query;
    }

    public String getSparams()
    {
        return this.sparams;
    }

    public String getStore()
    {
        return this.store;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public void setSparams(String sparams)
    {
        this.sparams = sparams;
    }

    public void setStore(String store)
    {
        this.store = store;
    }
}
