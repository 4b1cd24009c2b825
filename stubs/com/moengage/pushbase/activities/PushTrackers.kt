// Stand-in for the MoEngage push SDK's click tracking activities (no registry serves the SDK here): no MoEngage push
// is delivered, so there is no click to track and each closes at once.
package com.moengage.pushbase.activities

import android.app.Activity
import android.os.Bundle

class PushTracker : Activity() {
    val tag = "PushBase_PushTracker"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

class PushClickDialogTracker : Activity() {
    val tag = "PushBase_PushClickDialogTracker"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
