// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): one look of a summary, its amount and effects.
package com.selverel.mfemakeupkit.effects;

import java.util.ArrayList;

public class r {
    public float b;
    public final ArrayList<s> d = new ArrayList<>();
}
