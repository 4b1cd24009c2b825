/*
 * The two write kinds that newInsert and newUpdate pass to setQueryType.
 */
package com.flipkart.accountManager.builder;

public enum QueryType {
    INSERT,
    UPDATE
}
