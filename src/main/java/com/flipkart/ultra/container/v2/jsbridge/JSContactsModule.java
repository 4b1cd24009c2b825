/*
 * Lets page script look up contact names for phone numbers and pick a phone number from the device
 * contacts. Each answer goes through the current view's nativeModuleResolve or nativeModuleReject
 * as JSON carrying the caller's request id. A name lookup first passes a scope-based permission
 * flow, then queries the contacts provider on a thread-pool thread. A pick wraps the Android
 * permission request and the contact picker in a Flow queued on the bridge choreographer;
 * showPicker registers this module for the activity result, and onResult ends the flow and answers
 * with activeId. Collaborators are looked up from the current fragment each time they are used.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.Flow;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.helper.Contact;
import com.flipkart.ultra.container.v2.jsbridge.contracts.ErrorCodes;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleError;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleResponse;
import com.flipkart.ultra.container.v2.ui.callback.ActivityResultListener;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;
import com.flipkart.ultra.container.v2.ui.helper.ContactPickerHelper;
import com.flipkart.ultra.container.v2.ui.helper.FragmentHelper;
import com.flipkart.ultra.container.v2.ui.helper.NativePermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.manager.DependencyLocator;

public class JSContactsModule extends ReactContextBaseJavaModule implements UltraBridgeModule, ActivityResultListener {

    public static final int CONTACTS_SELECTED = 100;

    /**
     * Replaced by updateCurrentFragment. Every locator lookup reads it at the moment of use, so
     * queued work that runs later sees the newer fragment.
     */
    private Fragment fragment;
    /**
     * Bound to the main looper. View callbacks, permission flows and picker setup are posted here
     * because WebView invokes JavascriptInterface methods on a background thread.
     */
    private Handler mainThreadHandler;
    private final String clientId;
    /**
     * Picker state shared by every call on this module: activeId is overwritten by each
     * pickPhoneNumber call, so onResult reports the most recent picker id.
     */
    private boolean isRunning;
    /**
     * The flow built by the latest pickPhoneNumber. onResult and the denial path stop whichever
     * flow this field holds at that moment.
     */
    private Flow activeFlow;
    private String activeId;

    public JSContactsModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        this.fragment = fragment;
        this.clientId = clientId;
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    private BridgeChoreographer getBridgeChoreographer() {
        return new DependencyLocator<>(fragment, BridgeChoreographer.class).find();
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getName() {
        return "ContactsModule";
    }

    /**
     * Returns the display name of the first contact that matches the number. It returns null when
     * the fragment or its activity is gone, the query gives no cursor, or no row matches.
     * PhoneLookup's filter URI takes the number as a path segment, so characters such as "+" or a
     * space are URI-encoded first.
     */
    private String getContactDisplayNameByNumber(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String name = null;
        UltraFragment ultraFragment = getUltraFragment();
        Activity activity;
        if (ultraFragment != null && ( activity = ultraFragment.getActivity()) != null) {
            ContentResolver contentResolver = activity.getContentResolver();

            Cursor contactLookup = contentResolver.query(uri, new String[]{BaseColumns._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

            // The finally block closes the cursor even when reading the column throws.
            try {
                if (contactLookup != null && contactLookup.getCount() > 0) {
                    // Only the first matching row is read, so when several contacts share the
                    // number the others are ignored.
                    contactLookup.moveToNext();
                    name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                if (contactLookup != null) {
                    contactLookup.close();
                }
            }
        }
        return name;
    }

    private Gson getGson() {
        return new DependencyLocator<>(fragment, Gson.class).find();
    }

    private PermissionRenderer getPermissionRenderer() {
        return new DependencyLocator<>(fragment, PermissionRenderer.class).find();
    }

    private UltraActivityAdapterProvider getUltraActivityAdapterProvider() {
        return new DependencyLocator<>(fragment, UltraActivityAdapterProvider.class).find();
    }

    private UltraApplicationAdapter getUltraApplicationAdapter() {
        return new DependencyLocator<>(fragment, UltraApplicationAdapter.class).find();
    }

    private UltraFragment getUltraFragment() {
        return new DependencyLocator<>(fragment, UltraFragment.class).find();
    }

    /**
     * Returns null unless a factory is found and the fragment is still active.
     * ViewModelProviders.of scopes the model to the fragment, so repeated calls on one fragment
     * return the same instance.
     */
    private UltraScopeViewModel getUltraScopeViewModel() {
        ViewModelProvider.Factory viewModelFactory = new DependencyLocator<>(fragment,
                ViewModelProvider.Factory.class).find();
        if (viewModelFactory != null && FragmentHelper.isFragmentActive(fragment)) {
            ViewModelProvider viewModelProvider = ViewModelProviders.of(fragment, viewModelFactory);
            return viewModelProvider.get(UltraScopeViewModel.class);
        }
        return null;
    }

    /**
     * Runs the provider queries on AsyncTask's thread pool, because each lookup is a
     * content-resolver query. The JSON response is then posted back to the main thread for the
     * view.
     */
    private void onContactPermissionGrantedForGetContact(final String[] numbers, final String id) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Keyed by number. Null entries are skipped, numbers with no matching contact are
                // left out, and a repeated number overwrites its own entry. For ["123", null,
                // "456"] where only 123 matches a contact named A, the result is {"123":
                // Contact(A, 123)}.
                Map<String, Contact> map = new HashMap<>(numbers.length);
                for (String number : numbers) {
                    if (null != number) {
                        String name = getContactDisplayNameByNumber(number);
                        if (name != null) {
                            Contact contact = new Contact(name, number);
                            map.put(number, contact);
                        }
                    }
                }
                NativeModuleResponse<Map<String, Contact>> response = new NativeModuleResponse<>();
                response.requestId = id;
                response.result = map;
                // The response is serialized and delivered only when a Gson instance is found. The
                // view is looked up again on the main thread when the response is delivered.
                final Gson gson = getGson();
                if (null != gson) {
                    final String responseMapString = gson.toJson(response);
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UltraView ultraView = getUltraView();
                            if (null != ultraView) {
                                ultraView.nativeModuleResolve(responseMapString);
                            }
                        }
                    });
                }
            }
        });
    }

    private UltraView getUltraView() {
        return new DependencyLocator<>(fragment, UltraView.class).find();
    }

    @JavascriptInterface
    @ReactMethod
    public void getContactInfo(final String id, String numbersJSON) {
        final String[] numbers;
        final Gson gson = getGson();
        final UltraView ultraView = getUltraView();
        UltraActivityAdapterProvider ultraActivityAdapterProvider = getUltraActivityAdapterProvider();

        if (null != gson && null != ultraView && null != ultraActivityAdapterProvider) {
            try {
                // Expects a JSON array of strings; for example, ["123","456"] gives two numbers.
                // The literal null gives a null array, and malformed text throws
                // JsonSyntaxException, which is handled below.
                numbers = gson.fromJson(numbersJSON, String[].class);
                if (null != numbers) {

                    // The permission flow runs on the main thread. Its callbacks reuse the gson
                    // and ultraView captured above instead of looking them up again.
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UltraApplicationAdapter ultraApplicationAdapter = getUltraApplicationAdapter();
                            if (ultraApplicationAdapter != null) {
                                String readContactsPermission = Manifest.permission.READ_CONTACTS;
                                // READ_CONTACTS is translated into the app's own scope name. If no
                                // mapping exists, the request is rejected below without asking the
                                // user for anything.
                                String contactPermissionScope = ultraApplicationAdapter.getNativePermissionToScopeMapper().getScopeFromNativePermission(readContactsPermission);
                                if (contactPermissionScope != null) {
                                    List<AccessPermission> permissionList = new ArrayList<>(1);
                                    permissionList.add(new DefaultAccessPermission(contactPermissionScope));
                                    // A single-entry permission list goes through the shared
                                    // permission flow. onFailure rejects with the
                                    // permissions-missing code, and onSuccess starts the
                                    // background lookup with the numbers already parsed.
                                    NativePermissionChecker.startPermissionFlow(permissionList, getBridgeChoreographer(), getPermissionRenderer(), getUltraScopeViewModel(), getUltraApplicationAdapter(), clientId, mainThreadHandler, new NativePermissionChecker.FlowCallback() {
                                        @Override
                                        public void onFailure(String rejectedScope) {
                                            NativeModuleError error = new NativeModuleError();
                                            error.requestId = id;
                                            error.message = "Contact permissions not granted";
                                            error.code = ErrorCodes.ERROR_CODE_NATIVE_PERMISSIONS_MISSING;
                                            String responseMapString = gson.toJson(error);
                                            ultraView.nativeModuleReject(responseMapString);
                                        }

                                        @Override
                                        public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                                            onContactPermissionGrantedForGetContact(numbers, id);
                                        }

                                    });
                                } else {
                                    NativeModuleError error = new NativeModuleError();
                                    error.requestId = id;
                                    error.message = "No scope mapping for read contacts permission";
                                    error.code = ErrorCodes.ERROR_CODE_NATIVE_PERMISSIONS_MISSING;
                                    String responseMapString = gson.toJson(error);
                                    ultraView.nativeModuleReject(responseMapString);
                                }
                            }
                        }
                    });
                } else {
                    // Reached for JSON such as null, which parses to no array. It is rejected as a
                    // bad request rather than as a parse error.
                    NativeModuleError error = new NativeModuleError();
                    error.requestId = id;
                    error.message = "Null phone number list was provided";
                    error.code = ErrorCodes.ERROR_CODE_BAD_CONTACT_FETCH_REQUEST;
                    String responseMapString = gson.toJson(error);
                    ultraView.nativeModuleReject(responseMapString);
                }

            } catch (JsonSyntaxException exception) {
                // Malformed JSON, for example ["123", is rejected with the parse error code, and
                // Gson's message is appended to the text.
                NativeModuleError error = new NativeModuleError();
                error.requestId = id;
                error.code = ErrorCodes.ERROR_CODE_JSON_PARSE_ERROR;
                error.message = "Json parse error : " + exception.getLocalizedMessage();
                String responseMapString = gson.toJson(error);
                ultraView.nativeModuleReject(responseMapString);
            }
        }
    }

    @JavascriptInterface
    @ReactMethod
    public void pickPhoneNumber(final String id) {

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                activeId = id;
                activeFlow = new Flow() {
                    @Override
                    public boolean isRunning() {
                        return isRunning;
                    }

                    @Override
                    public void start(final BridgeChoreographer choreographer) {
                        final String permission = Manifest.permission.READ_CONTACTS;

                        UltraActivityAdapterProvider ultraActivityAdapterProvider = getUltraActivityAdapterProvider();
                        final UltraView ultraView = getUltraView();
                        final Gson gson = getGson();

                        if (ultraActivityAdapterProvider != null && ultraView != null && gson != null) {

                            boolean isPermissionGranted = ultraActivityAdapterProvider.getUltraV2ActivityAdapter().hasAndroidPermissionGranted(permission);
                            if (isPermissionGranted) {
                                isRunning = true;
                                choreographer.onFlowStarted(this);
                                showPicker();

                            } else {
                                ArrayList<String> permissions = new ArrayList<>();
                                permissions.add(permission);

                                ultraActivityAdapterProvider.getUltraV2ActivityAdapter().requestAndroidPermission(permissions, new AndroidPermissionGrantListener() {
                                    @Override
                                    public void handleResult(int[] grantResults) {
                                        // Only one permission was requested, so its result is at
                                        // index 0. An empty array counts as a denial.
                                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                            isRunning = true;
                                            // Inside the listener, this refers to the listener, so
                                            // the flow is reached through the activeFlow field,
                                            // which holds whichever flow the latest
                                            // pickPhoneNumber created.
                                            choreographer.onFlowStarted(activeFlow);
                                            showPicker();
                                        }else{
                                            NativeModuleError error = new NativeModuleError();
                                            error.requestId = activeId;
                                            error.message = "Contact permissions not granted.";
                                            error.code = ErrorCodes.ERROR_CODE_NATIVE_PERMISSIONS_MISSING;
                                            String responseMapString = gson.toJson(error);
                                            ultraView.nativeModuleReject(responseMapString);
                                            // On denial, stopping clears isRunning and calls
                                            // onFlowComplete, the same ending as a finished pick.
                                            activeFlow.stop(choreographer);
                                        }
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void stop(BridgeChoreographer choreographer) {
                        isRunning = false;
                        choreographer.onFlowComplete(this);
                    }
                };
                // If no choreographer is found, the flow is built and stored in activeFlow but
                // never queued.
                final BridgeChoreographer choreographer = getBridgeChoreographer();
                if (null != choreographer) {
                    choreographer.enqueue(activeFlow);
                }
            }
        });
    }

    /**
     * Registers this module as the fragment's activity result listener before launching the
     * picker, so the picked contact comes back through onResult. Nothing opens when no
     * UltraFragment is found.
     */
    private void showPicker() {
        UltraFragment ultraFragment = getUltraFragment();
        if (ultraFragment != null) {
            ultraFragment.setActivityResultListener(this);
            ContactPickerHelper.openContactIntent(ultraFragment);
        }
    }

    @Override
    public void onResult(final int resultCode, final Intent data) {
        final UltraFragment ultraFragment = getUltraFragment();
        final BridgeChoreographer choreographer = getBridgeChoreographer();
        final UltraView ultraView = getUltraView();
        final Gson gson = getGson();

        if (null != ultraFragment && null != choreographer && null != gson && null != ultraView && !ultraFragment.isDetached() && !ultraFragment.isRemoving()) {
            activeFlow.stop(choreographer);
            if (resultCode == Activity.RESULT_OK && data != null) {

                // The picked URI is queried off the main thread, and the resolve call is posted
                // back through the main handler.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Uri result = data.getData();
                            // Reads the number and display name of the phone data row that the
                            // picker returned.
                            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                            Cursor cursor = ultraFragment.getActivity().getContentResolver().query(result, projection, null, null, null);
                            // Stays null when the cursor is null or empty; the response then
                            // resolves with a null result instead of rejecting.
                            Contact contact = null;

                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    contact = new Contact(name, number);
                                }
                                cursor.close();
                            }
                            NativeModuleResponse<Contact> response = new NativeModuleResponse<>();
                            // activeId is read here, after the query has finished, so the response
                            // carries whatever id the field holds at that moment.
                            response.requestId = activeId;
                            response.result = contact;
                            final String responseMapString = gson.toJson(response);

                            mainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ultraView.nativeModuleResolve(responseMapString);
                                }
                            });

                        } catch (Exception exception) {
                            exception.getMessage();
                        }
                    }
                });
            } else {
                // Any result other than RESULT_OK, or RESULT_OK without data, is reported as a
                // user dismissal with the user-dismiss code.
                NativeModuleError error = new NativeModuleError();
                error.requestId = activeId;
                error.message = "Contact picker was dismissed";
                error.code = ErrorCodes.ERROR_CODE_USER_DISMISS;
                final String responseMapString = gson.toJson(error);
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ultraView.nativeModuleReject(responseMapString);
                    }
                });
            }
        }
    }
}
