// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): the look summary reader. The kit's
// effect formats are its own; the stand-in checks that the summary is JSON and knows no effects.
package com.selverel.mfemakeupkit.utils;

import com.selverel.mfemakeupkit.effects.r;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class c_2 {
    public static class a_2 {
        public final ArrayList<r> a = new ArrayList<>();
    }

    public static class c_3 extends Exception {
        public c_3(Throwable cause) {
            super(cause);
        }
    }

    public static a_2 a(String summary) throws c_3 {
        try {
            new JSONObject(summary);
        } catch (JSONException e) {
            throw new c_3(e);
        }
        return new a_2();
    }
}
