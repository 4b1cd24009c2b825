// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): the camera failure listener.
package com.selverel.mfemakeupkit.c;

public interface a_2 {
    void onCameraFailedToStart(String error, Throwable exception);
}
