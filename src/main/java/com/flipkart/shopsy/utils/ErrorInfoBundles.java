/*
 * Copies an error's code, type and HTTP status into an Android Bundle, each int stored as a
 * decimal string under a fixed key.
 */
package com.flipkart.shopsy.utils;

import android.os.Bundle;

public class ErrorInfoBundles {
  public static Bundle getErrorInfo(error.ErrorInfo errorInfo){
    Bundle bundle=new Bundle();
    bundle.putString("errorCode", Integer.toString(errorInfo.errorCode));
    bundle.putString("errorType", Integer.toString(errorInfo.type));
    bundle.putString("httpStatusCode", Integer.toString(errorInfo.responseCode));
    return bundle;
  }
}
