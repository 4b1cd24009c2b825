/*
 * Maps React Native resizeMode names to ImageView scale types. For example, "cover" becomes
 * CENTER_CROP and "center" becomes CENTER_INSIDE. A null name falls back to FIT_CENTER.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.image;

import android.widget.ImageView;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;

import java.util.HashMap;
import java.util.Map;

public class ScaleTypeMapper {
    private static final Map<String, ImageView.ScaleType> scaleTypesByName = new HashMap<>(4);

    static {
        scaleTypesByName.put("contain", ImageView.ScaleType.FIT_CENTER);
        scaleTypesByName.put("cover", ImageView.ScaleType.CENTER_CROP);
        scaleTypesByName.put("stretch", ImageView.ScaleType.FIT_XY);
        scaleTypesByName.put("center", ImageView.ScaleType.CENTER_INSIDE);
    }

    public static ImageView.ScaleType toScaleType(String name) {
        ImageView.ScaleType scaleType;
        if (name == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        } else {
            scaleType = scaleTypesByName.get(name);
        }
        // The lookup is case-sensitive, so "Cover" or any unknown name throws
        // JSApplicationIllegalArgumentException with the name quoted.
        if (scaleType == null) {
            throw new JSApplicationIllegalArgumentException("Invalid resize mode: '" + name + "'");
        }
        return scaleType;
    }
}
