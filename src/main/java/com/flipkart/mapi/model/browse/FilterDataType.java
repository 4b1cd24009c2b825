/*
 * Four constants that Gson reads and writes by their constant names.
 */
package com.flipkart.mapi.model.browse;

public enum FilterDataType {
    NUMBER,
    BOOLEAN,
    STRING,
    DOUBLE
}
