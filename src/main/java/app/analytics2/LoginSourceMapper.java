/*
 * Shortens known login source names for analytics through a fixed four-entry map. Any other
 * source, including null, is returned unchanged: CART_ADD gives CA, while Home stays Home.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginSourceMapper {

    private static Map<String, String> sourceMap = new HashMap<>(4);

    static {
        sourceMap.put("BUY_NOW", "BN");
        sourceMap.put("CART_ADD", "CA");
        sourceMap.put("wishlistSaveOption", "Wishlist");
        sourceMap.put("LoyaltyPage", "Lockin");
    }

    public static String getLoginSourceString(String source) {
        String mappedSource = sourceMap.get(source);
        if (!TextUtils.isEmpty(mappedSource)) return mappedSource;
        return source;
    }

}
