// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): a set of makeup effects (the stand-in renders none).
package com.selverel.mfemakeupkit.effects;

public class n {
}
