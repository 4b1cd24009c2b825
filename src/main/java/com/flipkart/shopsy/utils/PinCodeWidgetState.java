package com.flipkart.shopsy.utils;

/**
 * States of the pincode widget. None means no listed case applies.
 */
public enum PinCodeWidgetState
{
	EnterPin, //  if previous zip was not there
	AvailableAtPin, // if item available at the zip
	NotFound, // if no item is returned from pin.
	NotFoundShowAll, // if no item is returned from pin. and wants to show all items.
	None
}
