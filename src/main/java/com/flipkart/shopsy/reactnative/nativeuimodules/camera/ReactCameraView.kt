/*
 * Hosts the camera preview inside a React Native native UI. initialize inflates a layout holding a
 * SurfaceView and registers this view as its SurfaceHolder callback, after which surface lifecycle
 * events are forwarded to the CameraViewModel. Visibility changes drive the camera session: it
 * resumes when the view is shown and permissions are granted, and pauses when the view is hidden.
 * initialize must run before any visibility change, since viewModel is a lateinit property.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.flipkart.shopsy.R
import com.flipkart.shopsy.reactnative.nativeuimodules.core.IdentifiableView

class ReactCameraView : FrameLayout, IdentifiableView, SurfaceHolder.Callback {

    private var holder: SurfaceHolder? = null
    private lateinit var viewModel: CameraViewModel
    private var TAG = "ReactCameraView"

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)

    override fun getID(): Int {
        return id
    }

    fun initialize(context: Context, cameraViewModel: CameraViewModel) {
        viewModel = cameraViewModel
        val container = LayoutInflater.from(context).inflate(R.layout.layout_camera, this) as FrameLayout
        val surfaceView: View = container.findViewById(R.id.surface_view)
        (surfaceView as SurfaceView).holder.addCallback(this)
    }

    /**
     * Width is always the full screen width from the system display metrics, and height is the
     * size from the incoming spec whatever its mode. The parent measure then gets an exact width
     * spec, so children lay out at that width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = View.MeasureSpec.getSize(heightMeasureSpec)
        val width = Resources.getSystem().displayMetrics.widthPixels
        setMeasuredDimension(width, heightMode)
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Without permission, hasCameraPermission posts a PERMISSION_NOT_GRANTED error and the
        // preview is not started.
        if (visibility == View.VISIBLE) {
            if (viewModel.hasCameraPermission()) {
                viewModel.onResume()
            }
        } else {
            viewModel.onPause()
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        viewModel.surfaceChanged(surfaceHolder, format, width, height)
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        holder = surfaceHolder
        viewModel.surfaceCreated(surfaceHolder)
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        viewModel.surfaceDestroyed(surfaceHolder)
    }
}
