package com.flipkart.shopsy.utils;

/**
 * States of the empty-result widget. None means no listed case applies.
 */
public enum NullResultWidgetState
{
	ShowWrongQuery, // if search query did not have a matching results and query was wrong
	ShowLargeError, //  the input text is too large to be interpreted
	ShowBarCodeError, //  if "Search by Barcord code" was chosen and no results found.
	WishlistNoItems, //  if user has not added any items to wishlist.
	ShowRefresh, //  Show refresh to retry loading the page.
	ServerError, // server error occured.
	NoConnectionError, // when no connection is attached to the phone.
	ReactDisabled,
	None
}
