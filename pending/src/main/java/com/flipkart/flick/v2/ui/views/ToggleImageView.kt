/*
 * Shows one of two remote images depending on a checked or unchecked state. Call init first: it
 * stores both URLs and loads the unchecked image, and setChecked and setUnchecked then reload the
 * matching URL. The application component is looked up once at construction and loading goes
 * through its adapter, so nothing is loaded when the component, its adapter or the URL is null.
 */
package com.flipkart.flick.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.flipkart.flick.v2.core.AppComponent
import com.flipkart.flick.v2.utils.components.ComponentFinder

class ToggleImageView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var selectedImageUrl : String? = null
    private var unselectedImageUrl : String? = null

    private var state : Int = UNCHECKED

    private var appComponent : AppComponent? = null

    init {
        val finder = ComponentFinder(context, AppComponent::class.java)
        appComponent = finder.find()
    }

    private fun loadStateImage(imageUrl : String?) {
        appComponent?.let {
            it.flickApplicationAdapterV2?.let { imageLoader->
                imageUrl?.let {
                    imageLoader.loadImage(context, this as ImageView, imageUrl, 0, true)
                }
            }
        }
    }

    fun init(selectedUrl : String?, unSelectedUrl : String?) {
        this.selectedImageUrl = selectedUrl
        this.unselectedImageUrl = unSelectedUrl
        setUnchecked()
    }

    /**
     * Before init both URLs are null, so toggling loads nothing.
     */
    fun setChecked() {
        state = CHECKED
        loadStateImage(selectedImageUrl)
    }

    fun setUnchecked() {
        state = UNCHECKED
        loadStateImage(unselectedImageUrl)
    }

    companion object {
        private val CHECKED = 1
        private val UNCHECKED = 2
    }
}
