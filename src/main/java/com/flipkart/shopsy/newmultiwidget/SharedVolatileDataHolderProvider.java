/*
 * Interface for any object that can hand out a shared DataViewModel.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.database.DataViewModel;

public interface SharedVolatileDataHolderProvider {
	DataViewModel getSharedVolatileDataHolder();
}
