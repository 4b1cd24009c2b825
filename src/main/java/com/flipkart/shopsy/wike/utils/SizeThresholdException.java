/*
 * Exception whose message reports the required list size; the message is built once in the
 * constructor and returned by getMessage.
 */
package com.flipkart.shopsy.wike.utils;

public class SizeThresholdException extends Exception {

    String message;

    public SizeThresholdException(int size){
        message = "Required list size is: " + size +". Increase cache size!";
    }

    @Override
    public String getMessage(){
        return message;
    }
}
