package com.flipkart.shopsy.utils;

public enum SellerTypes
{
	WSR_SINGLE, // single seller and willing to share his data for shortlisting
	NWSR_SINGLE, // single seller and not willing to share his data for shortlisting
	WSR_MULTIPLE, // more than one seller and willing to share their data for shortlisting
	NWSR_MULTIPLE, // more than one seller and not willing to share their data for shortlisting
	NONE;

	/**
	 * Any count of 1 or less, including 0 or negative, maps to a SINGLE variant.
	 */
	public static SellerTypes getSellerType(boolean isWSR, int sellerCount){
		if (isWSR){
			if (sellerCount > 1){
				return WSR_MULTIPLE;
			}else {
				return WSR_SINGLE;
			}
		}else{
			if (sellerCount > 1){
				return NWSR_MULTIPLE;
			}else {
				return NWSR_SINGLE;
			}
		}
	}

}
