/*
 * Turns a WebView resource request into a grant request. It maps the audio and video capture
 * resources to Android permissions, then maps those to scope identifiers through the given mapper.
 * Other resources are dropped, and so is any permission the mapper returns no scope for. The
 * request id comes from this instance's hash code. A reverse mapping from Android permissions back
 * to WebView resources is also offered.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.PermissionRequest;

import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Webview based implementation of {@link GrantPermissionRequest}
 */
public class WebViewPermissionRequest implements GrantPermissionRequest {


    private final PermissionRequest permissionRequest;
    private final NativePermissionMapper permissionToScopeMapper;

    public WebViewPermissionRequest(PermissionRequest permissionRequest, NativePermissionMapper permissionToScopeMapper) {
        this.permissionRequest = permissionRequest;
        this.permissionToScopeMapper = permissionToScopeMapper;
    }

    @SuppressLint("InlinedApi")
    private List<String> mapWebViewPermissionToAndroid(String[] permissions) {
        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {
            switch (permission) {
                case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                    permissionList.add(Manifest.permission.CAMERA);
                    break;
            }
        }

        return permissionList;
    }

    @Override
    public String getId() {
        return String.valueOf(this.hashCode());
    }

    public Collection<AccessPermission> getRequestedPermissions() {
        Collection<AccessPermission> requestedPermissions = new ArrayList<>();

        // PermissionRequest.getResources exists only from Lollipop on, so on older devices the
        // result is always empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] webviewPermissions = permissionRequest.getResources();

            for (String permission : mapWebViewPermissionToAndroid(webviewPermissions)) {

                String permissionScopeString = permissionToScopeMapper.getScopeFromNativePermission(permission);
                // A null mapping skips the permission; each kept scope becomes a
                // DefaultAccessPermission that is neither mandatory nor verified.
                if (permissionScopeString != null) {
                    requestedPermissions.add(new DefaultAccessPermission(permissionScopeString));
                }
            }
        }

        return requestedPermissions;
    }

    @SuppressLint("InlinedApi")
    public List<String> mapAndroidPermissionToWebView(String[] permissions) {
        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    permissionList.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionList.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                    break;

            }
        }

        return permissionList;
    }
}
