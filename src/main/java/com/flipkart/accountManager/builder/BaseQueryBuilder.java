package com.flipkart.accountManager.builder;

/**
 * Base of the query builders: the kind of write (insert or update) being built.
 */
public class BaseQueryBuilder {

    private QueryType queryType;

    protected void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }
}
