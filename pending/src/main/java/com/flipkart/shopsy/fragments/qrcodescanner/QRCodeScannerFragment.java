/*
 * Scans QR codes from the camera and passes the first decoded value to the app store as a
 * ScanNavigateAction. initialize builds a QR-only BarcodeDetector and a CameraSource that feeds
 * it, and hooks a surface callback. The camera starts only through startCameraIfSurfaceCreated,
 * which needs both a live surface and the camera permission. It is reached from surface creation,
 * from the end of initialize and from a granted permission. onStateUpdate watches for progress
 * state 4 to show an error and re-arm scanning, while onPause and surface destruction tear the
 * scanner down.
 */
package com.flipkart.shopsy.fragments.qrcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.permissions.PermissionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.handler.PermissionHandler;
import com.flipkart.shopsy.redux.actions.ScanNavigateAction;
import com.flipkart.shopsy.redux.actions.UpdateQRScanStateAction;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.QRScanState;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.CameraUtils;
import com.flipkart.shopsy.utils.color.ColorUtils;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class QRCodeScannerFragment extends FlipkartBaseFragment implements PermissionCallback {

    /**
     * Built by initialize and nulled by releaseScanner, so a null value means the scanner is down
     * or was never built.
     */
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Set and cleared by the surface callback; the camera must not start before there is a surface
     * to draw the preview on.
     */
    private boolean surfaceCreated;
    /**
     * Written in the detection callback and reset from a runnable on the view's handler; volatile
     * keeps the latch visible across those threads.
     */
    private volatile boolean qrDetected;
    /**
     * Guards onStateUpdate so repeated state-4 updates during the 3500 ms reset window do not
     * stack toasts or re-dispatch.
     */
    private boolean qrErrorDisplaying;
    private SurfaceView surfaceQRScanner;

    /**
     * The handler is bound to this fragment, which implements PermissionCallback, so the outcome
     * comes back through actionTaken.
     */
    private void askPermission(Context context) {
        PermissionHandler permissionHandler = new PermissionHandler(PermissionGroupType.CAMERA_ACCESS, "storage_permission"
                , 1);
        permissionHandler.setTitle(context.getString(R.string.allow_camera_access_title))
                .setDescription(context.getString(R.string.allow_camera_access_permission))
                .setGoToSettingsTitle(context.getString(R.string.allow_camera_access_title))
                .setGoToSettingsDescription(context.getString(R.string.allow_camera_access_permission))
                .setPermissionDialogType(1);
        permissionHandler.setFragment(this).show();
    }

    public static QRCodeScannerFragment newInstance() {
        return new QRCodeScannerFragment();
    }

    /**
     * Each field is nulled after release, so a second call (onPause followed by surfaceDestroyed)
     * does nothing.
     */
    private void releaseScanner() {
        if (barcodeDetector != null) {
            barcodeDetector.release();
            barcodeDetector = null;
        }

        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startCameraIfSurfaceCreated() {
        // All callers may arrive before the surface exists; the surfaceCreated callback retries
        // later.
        if (!surfaceCreated) return;
        //noinspection MissingPermission: Permission already checked
        if (cameraSource != null && surfaceQRScanner != null && getContext() != null
                && ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceQRScanner.getHolder());
            } catch (IOException e) {
                // A failed start is only logged, so the preview stays blank and no error reaches
                // the user.
                AppLogger.printStackTrace(e);
            }
        }
    }

    @Override
    public void actionTaken(int requestCode, int status) {
        // Status 1 with request code 4 starts the camera; status 1 with any other code closes the
        // screen; other statuses do nothing. The start works because onViewCreated ran initialize
        // before asking, so cameraSource already exists.
        if (getContext() != null) {
            if (status == 1) {
                if (requestCode != 4) {
                    popFragmentStack();
                } else {
                    startCameraIfSurfaceCreated();
                }
            }
        }
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.QRCodeScannerPage.name(), PageName.EXCHANGE_QR.name());
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * Exits early when there is no view or the device has no camera, leaving any previous scanner
     * untouched.
     */
    public void initialize() {
        View view = getView();
        if (view == null || !CameraUtils.isCameraAvailableOnDevice(view.getContext())) {
            return;
        }
        // Resets the store's scan state to 1 and clears the local latch, so a new session starts
        // unlocked.
        dispatch(new UpdateQRScanStateAction(new QRScanState(1)));
        qrDetected = false;
        surfaceQRScanner = view.findViewById(R.id.surfaceQRScanner);
        // The application context is used, so the detector and camera do not reference the
        // activity.
        Context context = view.getContext().getApplicationContext();
        // Runs twice on a normal start (onViewCreated, then onResume), so the old detector and
        // camera are released before new ones are built.
        releaseScanner();
        barcodeDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE).build();
        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setRequestedPreviewSize(1024, 768)
                .setAutoFocusEnabled(true)
                .build();

        surfaceQRScanner.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceCreated = true;
                startCameraIfSurfaceCreated();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //do nothing
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceCreated = false;
                releaseScanner();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            private void showInvalidUrlToast(Context context) {
                Toast.makeText(context, R.string.qr_code_invalid_url, Toast.LENGTH_LONG).show();
            }

            private void dispatchScannedCode(String result, NavigationStateHolder holder) {
                dispatch(new ScanNavigateAction(result, holder != null ? holder.getNavigationState() : null));
            }

            @Override
            public synchronized void receiveDetections(Detector.Detections<Barcode> qrResult) {
                SparseArray<Barcode> rawResults = qrResult.getDetectedItems();
                if (qrDetected || rawResults.size() <= 0) {
                    return;
                }
                // When several codes are in view, only the first entry of the SparseArray is used.
                Barcode scannedQrCode = rawResults.valueAt(0);
                String result = scannedQrCode.rawValue;
                // A code without a raw value shows the invalid-URL toast on the main thread and
                // keeps the latch open, so scanning continues.
                if (result == null) {
                    surfaceQRScanner.post(() -> showInvalidUrlToast(context));
                    return;
                }

                qrDetected = true;
                ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP,150);
                FragmentActivity activity = getActivity();
                NavigationStateHolder holder = (activity instanceof NavigationStateHolder) ? ((NavigationStateHolder) activity) : null;

                // The toast and the dispatch are posted through the view because this callback is
                // not on the main thread.
                surfaceQRScanner.post(() -> dispatchScannedCode(result, holder));
            }
        });
        startCameraIfSurfaceCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageDetails details = getPageDetails();
        OmnitureTracker.sendQRScannerOpened(details.pageType, details.pageName);
        View view = inflater.inflate(R.layout.fragment_qrcode_scanner, container, false);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            int toolbarColor = ColorUtils.getColor(view.getContext(), R.color.tooltip_background);
            AppUiUtils.changeStatusBarColor(activity, toolbarColor);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseScanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context == null) return;

        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initialize();
        }
    }

    @Override
    public void onStateUpdate(AppState state) {
        super.onStateUpdate(state);
        // Acts only while a code is latched. Any other progress state, or a state 4 arriving
        // during the reset window, is ignored.
        if (state != null && state.getQrScanState() != null && state.getQrScanState().getProgressState() == 4 && !qrErrorDisplaying) {
            if (qrDetected) {
                qrErrorDisplaying = true;
                // After 3500 ms both flags clear, so the next detection is accepted again.
                surfaceQRScanner.postDelayed(() -> {
                    this.qrDetected = false;
                    this.qrErrorDisplaying = false;
                }, 3500);

                surfaceQRScanner.post(() -> Toast.makeText(getContext(), R.string.qr_code_invalid_url, Toast.LENGTH_LONG).show());

                // Sets the store back to 1, so this error is not handled twice.
                getStore().dispatch(new UpdateQRScanStateAction(new QRScanState(1)));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize runs before the permission request, so actionTaken can start the camera
        // without rebuilding the scanner.
        initialize();
        if (ActivityCompat.checkSelfPermission(view.getContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            askPermission(view.getContext());
        }
    }

    @Override
    public void trackPermissionStatus(DGEvent event) {

    }
}
