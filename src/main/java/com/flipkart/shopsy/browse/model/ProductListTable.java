/*
 * Maps each constant to the table name string from getTableName; for example, OFFSET maps to
 * Offset.
 */
package com.flipkart.shopsy.browse.model;

public enum ProductListTable {
	PRODUCT("Product"),
	LAYOUT("Layout"),
	META("Meta"),
	OFFSET("Offset");

	private String tableName;

	 ProductListTable(String tableName){
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

}
