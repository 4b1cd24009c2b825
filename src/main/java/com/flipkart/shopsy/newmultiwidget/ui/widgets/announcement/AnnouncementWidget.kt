/*
 * Shows one announcement card: a title, an optional round image and a navigation arrow, inside a
 * view inflated from an overridable layout resource. createView must run first, because it
 * inflates the layout and caches the child views that bindData later fills. bindData pulls the
 * CardWidget, navigation data and tracking map out of the widget's ItemWrapper content. If there
 * is no card, it hides the root and removes the widget. Otherwise it applies layout details and
 * then binds the action, tracking, title and image in turn.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement

import com.flipkart.shopsy.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cart.model.NavigationData
import app.cart.model.ProductPageData
import app.database.WidgetDetails
import app.imageload.LoadListener
import com.flipkart.satyabhama.models.BaseRequest
import app.model8.BaseEntity
import app.model8.ItemWrapper
import app.ui.CalloutData
import app.ui.CardWidget
import app.ui.ImageComponent
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils

open class AnnouncementWidget : BaseWidget ( ) {
    /**
     * Child views cached by createView. All are null until it runs, and the bind helpers use safe
     * calls, so an id missing from the inflated layout just skips that part.
     */
    private var container : ViewGroup? = null
    private var imageView : ImageView? = null
    private var titleView : TextView? = null
    private var trackingView : View? = null
    private var arrowView : ImageView? = null
    override fun validateData ( widgetItem : BaseEntity , header : ValueWrapper < WidgetHeader > ,
        widgetLayout : ProductPageData ) : Boolean {
        // The ItemWrapper check runs only after the base checks pass, and bindData relies on this
        // same ItemWrapper shape.
        return super.validateData ( widgetItem , header , widgetLayout ) && widgetItem is ItemWrapper
    }

    /**
     * Subclasses override this to swap the markup. The new layout must keep the same child ids, or
     * those views stay null and their binding is skipped.
     */
    open val layout: Int
        get() = R.layout.announcement_widget

    override fun bindData ( widget : WidgetDetails , widgetPageInfo : WidgetPageInfo , parentCallback : WidgetHost ) {
        super.bindData ( widget , widgetPageInfo , parentCallback )
        val entity : BaseEntity? = widget.data_?.data
        // Generic arguments are erased at runtime, so this cast checks only that the content is a
        // ValueWrapper and not that it holds a CardWidget.
        val card : CardWidget? = ((entity as? ItemWrapper)?.content as? ValueWrapper<CardWidget>)?.value
        val action : NavigationData? =
            ((entity as? ItemWrapper)?.content as? ValueWrapper<CardWidget>)?.navigationData
        val tracking : Map<String?, String>? =
            ((entity as? ItemWrapper)?.content as? ValueWrapper<CardWidget>)?.tracking
        // When there is no card, the widget is dropped from its screen rather than shown empty.
        // The early return skips every bind step below.
        if (card == null) {
            rootView?.visibility = View.GONE
            removeWidget ( widget._id , widget.screen_id )
            return
        }
        applyLayoutDetailsToWidget ( widget.layout_details )
        bindAction ( action )
        bindTracking ( tracking )
        bindTitle ( card.title )
        // loadImage returns false when there is no image view or no URL, and the whole image
        // container is then hidden, not just the image.
        if (!loadImage ( card.image , imageView , parentCallback ))
            container?.visibility = View.GONE
    }

    override fun createView ( parent : ViewGroup ) : View? {
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // returned unattached.
        rootView = LayoutInflater.from ( parent.context ).inflate ( layout , parent , false )
        trackingView = rootView?.findViewById ( R.id.announcement_layout_root_id )
        titleView = rootView?.findViewById ( R.id.announcement_title )
        container = rootView?.findViewById ( R.id.image_layout )
        imageView = rootView?.findViewById ( R.id.announcement_image_view )
        arrowView = rootView?.findViewById ( R.id.navigate )
        // The whole root is clickable, and it also carries the navigation tag that bindAction sets
        // or clears.
        rootView?.setOnClickListener ( this )
        return rootView
    }

    /**
     * With navigation data, the data becomes the root's plain tag, the arrow is shown, and a
     * WidgetInfo built from 0 and the impression id is stored under language_widget_info_tag.
     * Without it, the plain tag is cleared and the arrow hidden, so a reused view drops an earlier
     * action.
     */
    private fun bindAction ( action : NavigationData? ) {
        action?.let {
            rootView?.setTag(it)
            arrowView?.visibility = View.VISIBLE
            val info = WidgetInfo(0, widgetImpressionId)
            rootView?.setTag(R.string.language_widget_info_tag, info)
        } ?: run {
            rootView?.setTag ( null )
            arrowView?.visibility = View.GONE
        }
    }

    /**
     * Returns true once an image request is queued into imageTargets, and false when the target
     * view or URL is missing. The request is sized to a square of announcement_image_size pixels
     * with a corner radius of half that size, so a 48px size gives radius 24 and a circle.
     */
    private fun loadImage ( image : ImageComponent? , imageView : ImageView? , host : WidgetHost ) : Boolean {
        if (imageView == null) return false
        return image?.url?.let {
            // getDimension returns pixels as a float, and toInt truncates any fraction.
            val imageDimension : Int = context.resources.getDimension ( R.dimen.announcement_image_size ).toInt ( )
            val loadListener = ImageUtils.getImageLoadListener ( context )
            imageTargets.add ( host.getSatyabhamaBuilder ().load ( FkRukminiRequest ( it ) )
                .override ( imageDimension , imageDimension )
                .withRoundedCorners ( context , imageDimension / 2 )
                .listener ( loadListener as LoadListener<BaseRequest, Any> ).into ( imageView ) )
            return@let true
        } ?: run {
            false
        }
    }

    /**
     * Shows the title only when the callout has text. A null wrapper, value or text hides the view
     * and sets its text to null.
     */
    private fun bindTitle ( c : ValueWrapper < CalloutData>? ) {
        titleView?.visibility = if (c?.value?.text != null) View.VISIBLE else View.GONE
        titleView?.text = c?.value?.text
    }

    /**
     * Without a tracking map, view_tracker_tag is cleared so tracking from an earlier bind does
     * not stay on the view.
     */
    private fun bindTracking ( map : Map < String?, String>? ) {
        if (map != null) setTrackingInfo ( map , trackingView ) else trackingView?.setTag ( R.id.view_tracker_tag , null )
    }
}
