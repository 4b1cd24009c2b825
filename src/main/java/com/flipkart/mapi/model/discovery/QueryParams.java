package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

public class QueryParams
{
    /**
     * The JSON key is "q", and the adapter hard-codes the same name, so a rename must change both.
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

    public void setQuery(String str)
    {
        this.query = str;
    }

    public void setSparams(String str)
    {
        this.sparams = str;
    }

    public void setStore(String str)
    {
        this.store = str;
    }
}
