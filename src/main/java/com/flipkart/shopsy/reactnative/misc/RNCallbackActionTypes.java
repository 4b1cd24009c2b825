/*
 * Names the image selection and upload stages that are reported back through callbacks.
 */
package com.flipkart.shopsy.reactnative.misc;

public enum RNCallbackActionTypes {
    IMAGE_SELECTED,
    IMAGE_UPLOAD_PROGRESS,
    IMAGE_UPLOAD_COMPLETE,
    IMAGE_UPLOAD_FAILED;
}
