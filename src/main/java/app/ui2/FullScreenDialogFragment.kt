/*
 * Builds a title-less dialog that fills the screen with a coloured RelativeLayout over a
 * transparent window, and offers the back key to the fragment first.
 */
package app.ui2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.flipkart.shopsy.R

class FullScreenDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is no context for the layout or colours, so the base
        // dialog is used.
        if (activity==null){
            return super.onCreateDialog(savedInstanceState)
        }

        val container: RelativeLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(activity!!, R.color.skelton_background_color))
        }

        val dialog: Dialog = object : AppCompatDialog(activity!!) {
            override fun onBackPressed() {
                // If the fragment's onBackPressed returns true, the press is consumed. Only on
                // false does the dialog close as usual.
                if (!this@FullScreenDialogFragment.onBackPressed()) {
                    super.onBackPressed()
                }
            }
        }

        // This must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)

        dialog.window?.run {

            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity!!, R.color.color_transparent)))
            // Without this the window would wrap its content instead of filling the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return dialog
    }

}
