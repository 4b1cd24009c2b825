/*
 * Keeps at most one pending callback of each kind, single and multiple. Both kinds go through
 * onResult, which answers and clears whichever callback is set. When no activity can handle the
 * picker intent, the callback is answered at once as cancelled, so the page gets an answer without
 * the picker ever opening.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.ui.callback.ActivityResultListener;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

/**
 * Lets a mini-app's page pick a file: opens the system picker from the hosting fragment and
 * hands the picked file (or nothing, when the user backs out) to the page's callback. The fragment
 * passes the picker's result code and data to onResult.
 */
public class WebViewFileUploadHandler implements ActivityResultListener {
    /**
     * These request codes go to startActivityForResult, but onResult does not receive them;
     * results are told apart only by which callback is set.
     */
    private static final int REQUEST_SINGLE = 100;
    private static final int REQUEST_MULTIPLE = 200;
    private final Fragment fragment;
    private ValueCallback<Uri> singleCallback;
    private ValueCallback<Uri[]> multipleCallback;

    public WebViewFileUploadHandler(Fragment fragment) {
        this.fragment = fragment;
        // Only an UltraFragment gets this handler as its result listener. With any other fragment,
        // onResult runs only on the immediate cancel path inside this class.
        if (fragment instanceof UltraFragment) {
            ((UltraFragment) fragment).setActivityResultListener(this);
        }
    }

    public void openFileChooserBackport(ValueCallback<Uri> callback, String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        // The callback is stored before the picker starts so that the cancel path below can answer
        // it.
        singleCallback = callback;
        if (!start(intent, REQUEST_SINGLE)) {
            onResult(Activity.RESULT_CANCELED, null);
        }
    }

    public void openFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        multipleCallback = callback;
        if (!start(params.createIntent(), REQUEST_MULTIPLE)) {
            onResult(Activity.RESULT_CANCELED, null);
        }
    }

    private boolean start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Only RESULT_OK with non-null data yields a URI; a cancel or a null intent gives null.
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (singleCallback != null) {
            singleCallback.onReceiveValue(picked);
            singleCallback = null;
        }
        // If both callbacks are pending, both are answered from the same result.
        if (multipleCallback != null) {
            multipleCallback.onReceiveValue(pickedUris(picked, resultCode, data));
            multipleCallback = null;
        }
    }

    private static Uri[] pickedUris(Uri picked, int resultCode, Intent data) {
        ClipData clip = resultCode == Activity.RESULT_OK && data != null ? data.getClipData() : null;
        // Several picked files arrive as ClipData, and its items take precedence over getData.
        // Three files give a three-element array, one file without ClipData gives a one-element
        // array, and a cancel gives null.
        if (clip != null && clip.getItemCount() > 0) {
            Uri[] uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
            return uris;
        }
        return picked != null ? new Uri[]{picked} : null;
    }
}
