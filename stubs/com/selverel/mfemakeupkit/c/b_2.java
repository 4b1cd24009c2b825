// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): the camera parameters (defaults only).
package com.selverel.mfemakeupkit.c;

public class b_2 {
}
