/*
 * Copies up to four string params (product, question, source and screen name) into a Bundle for
 * answer submission. addParam skips any key whose value is missing, not a String, or empty.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

public class QNASubmitAnswerBundleBuilder implements ScreenBundleBuilder {
    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle bundle = new Bundle();

        Map<String, Object> params = action.getParams();

        addParam(bundle, params, "productId");
        addParam(bundle, params, "questionId");
        addParam(bundle, params, "source");
        addParam(bundle, params, "key_screen_name");

        return bundle;
    }

    /**
     * A null params map adds nothing. A non-String value such as a number is skipped rather than
     * converted, so 42 under productId would leave the key out.
     */
    private static void addParam(Bundle bundle, Map<String, Object> params, String key) {
        Object value = params != null ? params.get(key) : null;
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            bundle.putString(key, (String) value);
        }
    }
}
