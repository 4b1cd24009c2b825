/*
 * Factory contract for one screen type: it builds the page-load uri from a bundle and creates
 * processors, and ProcessorRegistry keys it by getType.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

public interface ProcessorBuilder {
    Uri buildUri(Bundle bundle);
    PageDataProcessor create();
    PageDataProcessor create(Handler handler);
    String getType();
}
