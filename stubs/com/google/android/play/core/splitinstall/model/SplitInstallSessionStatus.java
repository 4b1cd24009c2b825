// Stand-in for Play Core's SplitInstallSessionStatus codes.
package com.google.android.play.core.splitinstall.model;

public @interface SplitInstallSessionStatus {
    int INSTALLED = 5;
    int FAILED = 6;
    int CANCELED = 7;
}
