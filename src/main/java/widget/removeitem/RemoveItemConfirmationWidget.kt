/*
 * Shows a confirmation card with a title, a subtitle and two actions for removing an item.
 * createView inflates the layout and caches the child views, and bindData then fills them, so
 * createView must run first or the safe calls leave every view untouched. Clicks on the first
 * action go straight to the widget's own click handling, while clicks on the second record an
 * analytics event first.
 */
package widget.removeitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics2.OmnitureTracker
import app.database.WidgetDetails
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import transact.RemoveItemConfirmationWidgetData

class RemoveItemConfirmationWidget : BaseWidget() {

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var primaryActionView: TextView? = null
    private var secondaryActionView: TextView? = null
    private var primaryActionContainer: View? = null
    private var secondaryActionContainer: View? = null

    /**
     * Sends the tracking event before passing the click on to the base widget's handler.
     */
    private fun onRemoveClicked(view: View) {
        OmnitureTracker.sendClearCartAccepted()
        super.onClick(view)
    }

    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.remove_item_confirmation_widget, parent, false)
        // rootView is set before the child views are looked up.
        rootView = view
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        primaryActionView = view.findViewById(R.id.primary_action)
        secondaryActionView = view.findViewById(R.id.secondary_action)
        primaryActionContainer = view.findViewById(R.id.primary_action_container)
        secondaryActionContainer = view.findViewById(R.id.secondary_action_container)
    }

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        // The base class binds first. The fields below are filled only when the payload has the
        // expected data type; otherwise the views keep whatever they showed before.
        super.bindData(widget, widgetPageInfo, parentCallback)
        val data = widget.data_?.data
        if (data is RemoveItemConfirmationWidgetData) {
            titleView?.text = data.title
            subtitleView?.text = data.subtitle
            val actions = data.actions
            // With fewer than two actions, no text, tag or listener is set on either button, and
            // any actions past the second are ignored.
            if (actions.size >= 2) {
                primaryActionView?.text = actions[0]?.value?.title
                primaryActionContainer?.apply {
                    // The action travels with the container as its tag, and that same container is
                    // the view the click handler receives.
                    tag = actions[0].action
                    setOnClickListener(this@RemoveItemConfirmationWidget)
                }
                secondaryActionView?.text = actions[1]?.value?.title
                secondaryActionContainer?.apply {
                    tag = actions[1].action
                    setOnClickListener { view -> onRemoveClicked(view) }
                }
            }
        }
    }
}
