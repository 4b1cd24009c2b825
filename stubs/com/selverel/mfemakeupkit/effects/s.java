// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): one effect, added to an effect set at an amount.
package com.selverel.mfemakeupkit.effects;

public interface s {
    void a(n effects, float amount, boolean animated);
}
