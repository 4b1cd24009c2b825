/*
 * Empty class whose annotations mark it deprecated and kept for SDK use.
 */
package app.sdk;

import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
@KeepForSdk
public class SdkKeepMarker {
}
