/*
 * Drives a single submit button for a login step whose typed input arrives from elsewhere through
 * the host's shared volatile data under "shared_login_credentials". bindData subscribes to that
 * data, then labels the button and tags it with NavigationData taken from a WidgetGroup. Each data
 * change checks the input by its inputType, recolors the button, copies valid input into the
 * tagged NavigationData's extras and either sets or clears the click listener. A present
 * trigger_submit key clicks the button in code and is then removed from the shared data.
 */
package otplogin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics2.OmnitureTracker
import app.cart.model.NavigationData
import app.cart.model.ProductPageData
import app.database.WidgetDetails
import app.model8.BaseEntity
import app.ui.ButtonData
import app.model4.WidgetHeader
import app.widget4.WidgetGroup
import com.flipkart.shopsy.R
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.MultiWidgetHost
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.LoginUtils
import com.flipkart.shopsy.utils.PhoneUtils
import wrapper.ValueWrapper

class LoginInputWidget : BaseWidget() {
    /**
     * Assigned in createView, which must run before any data callback or bind touches it.
     */
    private lateinit var button: TextView

    override fun createView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_button, parent, false)

        button = view.findViewById<TextView>(ViewIds.button)
        rootView = view

        return view
    }

    /**
     * Callback registered in bindData; values are read by string key, and inputLength is parsed to
     * Int and only used by the OTP check.
     */
    fun onVolatileDataChanged(newData: MutableMap<String?, String?>?) {
        if (newData == null) return

        val inputType = newData["inputType"]
        val inputText: String? = newData["inputText"]
        val inputLength = newData["inputLength"]?.toInt()
        val inputPrefix = newData["inputTextPrefix"]
        val triggerSubmit: String? = newData["trigger_submit"]

        // Without inputType nothing happens, not even a requested submit.
        if (inputType != null) {
            updateButtonState(inputText, inputPrefix, inputType, inputLength)

            // The click comes after updateButtonState so it uses the listener just set for the
            // current input; for invalid input the listener is null and callOnClick does nothing.
            if(triggerSubmit!=null) {
                button.callOnClick()

                val holder = (widgetDataHolder as? MultiWidgetHost)?.getSharedVolatileDataHolder(false)
                val currentSharedData = holder?.getData("shared_login_credentials")

                // The trigger key is dropped and the map written back so that later updates of the
                // same shared data do not submit again.
                if (currentSharedData != null) {
                    currentSharedData.remove("trigger_submit")
                    (widgetDataHolder as MultiWidgetHost).getSharedVolatileDataHolder(false)
                        ?.setData("shared_login_credentials", currentSharedData)
                }
            }


        }

    }

    /**
     * Validity depends on input type, e.g. OTP "12345" with no inputLength fails (5 is not 6)
     * while "123456" passes; PASSWORD and unknown types only need non-null text.
     */
    private fun updateButtonState(
        inputText: String?,
        inputPrefix: String?,
        inputType: String,
        inputLength: Int?,
    ) {
        // Without input text nothing is valid
        val isValid = when (inputType) {

            "OTP" -> inputText != null && inputText.length == (inputLength ?: 6)
            "MOBILE_NUMBER" -> (inputText?.let {
                // The prefix, when present, is put in front of the number before the check, so the
                // validator sees the full number.
                if (inputPrefix != null) {
                    PhoneUtils.isValidMobile(inputPrefix + inputText)
                } else {
                    PhoneUtils.isValidMobile(inputText)
                }
            } ?: false)

            "EMAIL" -> inputText?.let { LoginUtils.isValidEmail(it) } ?: false
            "PASSWORD" -> inputText != null
            else -> inputText != null

        }


        // The color is refreshed on every change, so the button always shows the state of the
        // latest input.
        button.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isValid) R.color.button_active else R.color.button_disabled
            )
        )
        if (isValid) {
            storeCredentials(inputText, inputPrefix, inputType)
        }


        // Invalid input removes the listener, so a tap on the disabled button does nothing.
        button.setOnClickListener(
            if (isValid) View.OnClickListener { v ->
                onSubmitClick(inputType, v)
            } else null
        )

    }


    /**
     * Picks a tracking event by input type from the tagged NavigationData headers, then hands the
     * button to the inherited onClick in every case; types outside the four listed send no
     * tracking.
     */
    private fun onSubmitClick(inputType: String, v: View?) {


        val navigationData: NavigationData? = button.getTag() as? NavigationData

        if (navigationData != null) {
            when (inputType) {

                "OTP" -> OmnitureTracker.sendLoginActionEvent(navigationData.headers)
                "MOBILE_NUMBER" -> OmnitureTracker.sendActionTracking(navigationData.headers)
                "EMAIL" -> OmnitureTracker.sendActionTracking(navigationData.headers)
                "PASSWORD" -> OmnitureTracker.sendLoginActionEvent(navigationData.headers)

            }
        }

        onClick(button)

    }

    /**
     * Writes into the extras of the NavigationData kept as the button's tag, the same object the
     * submit click carries. Keys are otp, loginId for both mobile and email, and password; an
     * unknown type stores no value, but a prefix is still stored as loginIdPrefix.
     */
    private fun storeCredentials(inputText: String?, inputPrefix: String?, inputType: String) {

        val navigationData = button.getTag() as? NavigationData ?: return

        val dataKey = when (inputType) {
            "OTP" -> "otp"
            "MOBILE_NUMBER", "EMAIL" -> "loginId"
            "PASSWORD" -> "password"
            else -> null
        }

        dataKey?.let { navigationData.extras[it] = inputText }
        inputPrefix?.let { navigationData.extras["loginIdPrefix"] = inputPrefix }

    }


    override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost,
    ) {
        super.bindData(widget, widgetPageInfo, parentCallback)

        val multiWidgetEntity = widget.data_?.data

        // The subscription happens before the data checks, so the widget keeps listening even when
        // it ends up hidden or unlabeled.
        if (parentCallback is MultiWidgetHost) {
            parentCallback.getSharedVolatileDataHolder(false)
                ?.subscribe(parentCallback, "shared_login_credentials", this::onVolatileDataChanged)
        }


        if (multiWidgetEntity is WidgetGroup) {

            val button: ValueWrapper<ButtonData>? = multiWidgetEntity.data

            val buttonData: ButtonData? = button?.value
            // If this returns early, the tag stays unset; storeCredentials then does nothing and
            // onSubmitClick skips tracking.
            if (button == null || buttonData == null || button.navigationData == null) {
                return
            }

            this.button.text = buttonData.title


            this.button.setTag(button.navigationData)



        } else {
            // Any other entity type hides the widget.
            rootView?.visibility = View.GONE

        }
    }

    override fun validateData(
        data: BaseEntity?,
        header: ValueWrapper<WidgetHeader?>?,
        pageData: ProductPageData?,
    ): Boolean {
        // Requires the base checks and a WidgetGroup, the only type bindData renders.
        return super.validateData(data, header, pageData) && data is WidgetGroup
    }


}
