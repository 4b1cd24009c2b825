/*
 * Builds a toolbar title view from a response event. The event's data must be a list section whose
 * first entry wraps a title text with non-null text. The builder inflates the default title
 * toolbar layout and writes the title into its title text view. It also makes the whole root view
 * pass clicks to the menu click listener, along with the entry's navigation data and the wrapper.
 * Any other shape of data yields null.
 */
package app.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.event.ResponseDataEvent
import app.cart.model.NavigationData
import app.model8.ListSection
import app.model8.Tracking
import app.ui.BaseComponent
import app.ui.TitleText
import wrapper.ValueWrapper
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.FkToolBarBuilder

class TitleWidgetRenderer {

    fun getTitleWidgetView(
        fragment: Fragment,
        titleWidgetData: ResponseDataEvent,
        context: Context,
        clickListener: FkToolBarBuilder.MenuClickListener?,
        tracking: Tracking?
    ): View? {
           return buildTitleWidgetView(titleWidgetData, context, clickListener)
    }

    private fun buildTitleWidgetView(
        titleWidgetData: ResponseDataEvent,
        context: Context,
        clickListener: FkToolBarBuilder.MenuClickListener?
    ): View? {
        var imgView: View? = null
        var titleText: TextView? = null
        var view: View? = null
        val data = titleWidgetData.data
        // Data of any other type leaves listData null, and the method returns null.
        val listData: ListSection<*>? = if (data is ListSection<*>) {
            data
        } else {
            null
        }
        if(listData!=null) {
            val items = listData.entries
            if(!items.isNullOrEmpty()){
                // Only the first entry is read; an entry that is not a ValueWrapper throws
                // ClassCastException here.
                val renderableComponent = items[0] as ValueWrapper<BaseComponent>
                val value = renderableComponent.value
                if(value is TitleText){
                    val navigationData = renderableComponent.navigationData
                    val title = value.text
                    if(title!=null){
                        val rootView = LayoutInflater.from(context).inflate(R.layout.fk_default_title_toolbar,null,false)
                        if (rootView!=null){
                            titleText=rootView.findViewById(R.id.title)
                            view=titleText
                        }
                        view.let { rootView?.setOnClickListener { onRenderableClick(clickListener,navigationData,renderableComponent,it) } }
                        titleText?.text = title
                        // The returned view is the inflated root, not the title TextView.
                        imgView = rootView
                    }
                }
            }

        }

        return imgView
    }
    private fun onRenderableClick(
        clickListener: FkToolBarBuilder.MenuClickListener?,
        navigationData: NavigationData?,
        renderableComponent: ValueWrapper<BaseComponent>,
        view: View
    ) {
        // A null listener makes the click a no-op.
        clickListener?.onClick(navigationData, renderableComponent)
    }
    companion object Defaults

}
